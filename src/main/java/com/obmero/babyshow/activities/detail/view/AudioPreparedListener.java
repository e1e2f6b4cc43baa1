/*
 * Once the player in AudioAttachmentDetail is prepared, shows the duration in seconds, sets the
 * progress bar range in milliseconds and only then attaches the video view's click listener.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;

final class AudioPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  AudioPreparedListener(AudioAttachmentDetail detail)
  {
	  this.detail = detail;
  }
  
  private AudioAttachmentDetail detail;
    
  @Override
  public void onPrepared(MediaPlayer mp)
  {
    int duration = detail.videoView.getDuration();
    detail.durationText.setText(detail.formatTime(duration / 1000));
    detail.progressBar.setMax(duration);
    // Attached last, so taps reach the player only after it is prepared.
    detail.videoView.setOnClickListener(detail.clickListener);
  }
}
