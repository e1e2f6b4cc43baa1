/*
 * When inline audio playback in a ResourceDetailView ends, returns the view to STOP, clears and
 * hides its seek bar, and stops and resets the MediaPlayer.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.obmero.babyshow.R;

final class PlayerStopListener
  implements MediaPlayer.OnCompletionListener
{
	PlayerStopListener(ResourceDetailView detail)
  {
		this.detail = detail;
  }

  private ResourceDetailView detail;
  
  @Override
  public void onCompletion(MediaPlayer mp)
  {
	detail.playbackState = PlayState.STOP;
    detail.audioLayout.setBackgroundResource(R.drawable.attachment_audio_pause);
	Log.d("11111111", "mediaplayer stop");
    detail.audioSeekBar.setProgress(0);
    detail.audioSeekBar.setVisibility(View.GONE);
    mp.stop();
    // reset returns the player to the idle state, which the next setDataSource call in the STOP
    // branch requires.
    mp.reset();
  }
}
