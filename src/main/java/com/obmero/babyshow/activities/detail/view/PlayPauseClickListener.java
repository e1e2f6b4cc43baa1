/*
 * Toggles playback in AudioAttachmentDetail, pausing or playing through its static helpers
 * depending on whether the video view is playing.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class PlayPauseClickListener
  implements View.OnClickListener
{


	PlayPauseClickListener(AudioAttachmentDetail detail)
  {
		this.detail = detail;
  }
  
	
  private AudioAttachmentDetail detail;
  
  public void onClick(View v)
  {
    // A paused or finished player reports not playing, so a tap then plays.
    if (detail.videoView.isPlaying())
    {
      AudioAttachmentDetail.pauseAudio(detail);
    }
    else
    {
      AudioAttachmentDetail.playAudio(detail);
    }
  }
}
