/*
 * On a player error, detaches the play button's click handler so further taps do nothing.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;

final class AudioErrorListener
  implements MediaPlayer.OnErrorListener
{

  AudioErrorListener(AudioAttachmentDetail detail)
  {
	    this.detail = detail;
  }

  private AudioAttachmentDetail detail;
  
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    detail.playButton.setOnClickListener(null);
    // Returning false tells MediaPlayer the error was not handled, so it then calls the completion
    // listener.
    return false;
  }
}
