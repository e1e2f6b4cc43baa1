/*
 * Stores a downloaded audio path on a resource and saves it through the resource service. It is
 * posted to the UI thread by SaveAudioPathCallback.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

final class SaveAudioPathRunnable
  implements Runnable
{
  SaveAudioPathRunnable(final Resource resource, final String audioPath)
  {
    super();
    this.resource = resource;
    this.audioPath = audioPath;
  }

  private final String audioPath;
  private final Resource resource;

  public void run()
  {
    // The path is set before saveOrUpdate, so the saved resource carries it.
    resource.setAudioPath(audioPath);
    ServiceLocator.getResourceService().saveOrUpdate(resource, false);
  }
}
