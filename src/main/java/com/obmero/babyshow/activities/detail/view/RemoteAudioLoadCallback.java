/*
 * Receives a downloaded audio path for AudioPlayClickListener and posts a RemoteAudioReadyRunnable
 * to the UI handler to play it. Unlike AudioLoadCallback it carries no resource, so the path is
 * played but not saved. Blank results are ignored and nothing is posted.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class RemoteAudioLoadCallback
  implements Callback
{

	  RemoteAudioLoadCallback(AudioPlayClickListener clickListener, ResourceFlipper flipper)
    {
	      this.clickListener = clickListener;
	      this.flipper = flipper;
    }

	  /**
	   * Package-private so RemoteAudioReadyRunnable can reach the detail view through it.
	   */
	  AudioPlayClickListener clickListener;
	  private final ResourceFlipper flipper;
	  
	@Override
  public void call(String audioFile)
  {
    if (StringUtils.isNotBlank(audioFile))
    {
      final String stored = audioFile;
      flipper.uiHandler.post(new RemoteAudioReadyRunnable(this, stored));
    }
  }
}
