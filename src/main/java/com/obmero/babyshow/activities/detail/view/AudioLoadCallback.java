/*
 * Receives the result of a background audio download started by AudioPlayClickListener and posts
 * an AudioReadyRunnable to the flipper's UI handler, so playback and the resource update run on
 * the UI thread. A blank result is dropped and nothing is posted, so the progress bar shown for
 * the download stays visible.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class AudioLoadCallback
  implements Callback
{

	AudioLoadCallback(AudioPlayClickListener clickListener, ResourceFlipper flipper, Resource resource)
  {
		this.clickListener = clickListener;
	    this.flipper = flipper;
	    this.resource = resource;
  }
	
	  /**
	   * Package-private so AudioReadyRunnable can reach the detail view through it.
	   */
	  AudioPlayClickListener clickListener;
	  private final ResourceFlipper flipper;
	  private final Resource resource;
	  
	@Override
  public void call(String audioFile)
  {
    if (StringUtils.isNotBlank(audioFile))
    {
      final String stored = audioFile;
      flipper.uiHandler.post(new AudioReadyRunnable(this,resource, stored));
    }
  }
}
