/*
 * Runs on the UI thread after RemoteAudioLoadCallback receives a downloaded audio path. It loads
 * the path into the detail view's MediaPlayer and starts playback the same way as the local-file
 * branch. Unlike AudioReadyRunnable it does not store or save the path, so the next tap from STOP
 * downloads again.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.DailySelectedActivity;

import java.io.IOException;

final class RemoteAudioReadyRunnable
  implements Runnable
{
  private RemoteAudioLoadCallback loader;
  
  RemoteAudioReadyRunnable(RemoteAudioLoadCallback loader, String audioFile)
  {
	this.loader = loader;
    this.audioUrl = audioFile;
  }
  
  private final String audioUrl;

  public void run()
  {
	  // Skipped entirely while DailySelectedActivity.finished is set, so a late download starts no
	  // playback.
	  if(!DailySelectedActivity.finished){
	    loader.clickListener.detail.audioProgressBar.setVisibility(View.GONE);
	    // A failure to set or prepare the source returns early with the progress bar already
	    // hidden, the time text still hidden and the state unchanged.
	    try {
			loader.clickListener.detail.mediaPlayer.setDataSource(audioUrl);
			loader.clickListener.detail.mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		loader.clickListener.detail.audioTimeText.setVisibility(View.VISIBLE);
	    loader.clickListener.detail.audioTimeText.setText(String.valueOf(loader.clickListener.detail.mediaPlayer.getDuration() / 1000) + "\"");
	    loader.clickListener.detail.audioLayout.setBackgroundResource(R.drawable.attachment_audio_play);
	    loader.clickListener.detail.mediaPlayer.start();
	    loader.clickListener.detail.playbackState = PlayState.PLAY;
	    loader.clickListener.detail.audioSeekBar.setVisibility(View.VISIBLE);
	    loader.clickListener.detail.audioSeekBar.setMax(loader.clickListener.detail.mediaPlayer.getDuration());
	    // Posted only after start() and the PLAY state are set.
	    loader.clickListener.detail.handler.post(loader.clickListener.detail.progressRunnable);
	  }
  }
}
