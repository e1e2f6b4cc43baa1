/*
 * Runs on the UI thread after AudioLoadCallback receives a downloaded audio path. It loads that
 * path into the detail view's MediaPlayer and starts playback the same way AudioPlayClickListener
 * does for a local file. It then stores the path on the resource and saves the resource.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.DailySelectedActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

import java.io.IOException;

final class AudioReadyRunnable
  implements Runnable
{
  private AudioLoadCallback loader;
  
  AudioReadyRunnable(AudioLoadCallback loader,Resource resource, String audioFile)
  {
	this.loader = loader;
    this.resource = resource;
    this.audioUrl = audioFile;
  }
  
  private final String audioUrl;
  private final Resource resource;

  public void run()
  {
	  // Does nothing while DailySelectedActivity.finished is set, so a download that ends after
	  // that flag is raised starts no playback and saves nothing.
	  if(!DailySelectedActivity.finished){
    loader.clickListener.detail.audioProgressBar.setVisibility(View.GONE);
    // Any failure to set or prepare the source returns early, before the path is stored, leaving
    // the progress bar hidden, the time text still hidden and the state unchanged.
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
    // The resource now has a non-blank audio path, so a later tap on this resource takes
    // AudioPlayClickListener's local-file branch.
    resource.setAudioPath(audioUrl);
	loader.clickListener.detail.audioTimeText.setVisibility(View.VISIBLE);
    loader.clickListener.detail.audioTimeText.setText(String.valueOf(loader.clickListener.detail.mediaPlayer.getDuration() / 1000) + "\"");
    loader.clickListener.detail.audioLayout.setBackgroundResource(R.drawable.attachment_audio_play);
    loader.clickListener.detail.mediaPlayer.start();
    loader.clickListener.detail.playbackState = PlayState.PLAY;
    loader.clickListener.detail.audioSeekBar.setVisibility(View.VISIBLE);
    loader.clickListener.detail.audioSeekBar.setMax(loader.clickListener.detail.mediaPlayer.getDuration());

    // Posted only after start() and the PLAY state are set, as in the local-file path.
    loader.clickListener.detail.handler.post(loader.clickListener.detail.progressRunnable);
    // Persists the stored path; this runs only after playback has already started.
    ServiceLocator.getResourceService().saveOrUpdate(resource, false);
	  }
  }
}
