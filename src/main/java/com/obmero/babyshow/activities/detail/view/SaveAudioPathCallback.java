/*
 * Callback for the background download started by AudioAttachmentClickListener. A non-blank path
 * is posted to the UI handler as a SaveAudioPathRunnable, so the resource update runs on the UI
 * thread. A blank result is ignored.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class SaveAudioPathCallback
  implements Callback
{
  SaveAudioPathCallback(ResourceFlipper flipper, Resource resource)
  {
    this.flipper = flipper;
    this.resource = resource;
  }
  
  private final ResourceFlipper flipper;
  private final Resource resource;
  
  public void call(String audioFile)
  {
    if (StringUtils.isNotBlank(audioFile))
    {
      final String stored = audioFile;
      flipper.uiHandler.post(new SaveAudioPathRunnable(resource, stored));
    }
  }
}
