/*
 * When the audio in AudioAttachmentDetail's video view finishes, stops the progress updates, shows
 * the full duration, restores the play button image and rewinds to the start.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;

import com.obmero.babyshow.R;

final class AudioCompletionListener
  implements MediaPlayer.OnCompletionListener
{

	AudioCompletionListener(AudioAttachmentDetail detail)
  {
		this.detail = detail;
  }
  
  private AudioAttachmentDetail detail;
  
  @Override
  public void onCompletion(final MediaPlayer mp)
  {
    // Removing the pending progress runnable first keeps it from overwriting the final position
    // set next.
    detail.handler.removeCallbacks(detail.progressRunnable);
    AudioAttachmentDetail.updateProgress(detail, detail.videoView.getDuration());
    detail.playButton.setImageResource(R.drawable.activity_video_play_button_background);
    detail.videoView.seekTo(0);
  }
}
