/*
 * Opens the audio detail screen for a resource when its attachment is clicked. It passes the local
 * audio path or, when that is blank, a URL built from the remote audio path. In the blank case it
 * may also start a background download whose SaveAudioPathCallback stores the fetched path on the
 * resource.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.utils.StringUtils;

final class AudioAttachmentClickListener
  implements View.OnClickListener
{

	AudioAttachmentClickListener(Resource resource, ResourceFlipper flipper)
  {
		this.resource = resource;
		this.flipper = flipper;
  }

  private final ResourceFlipper flipper;
  private final Resource resource;
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent();
    String audioFile = resource.getAudioPath();
    String remoteFile = resource.getRemoteAudioPath();
    
    // With no local file, the screen gets the remote URL and opens at once, without waiting for
    // any download.
    if(StringUtils.isBlank(audioFile)){
	    	final String url = RemoteConfig.getConstructRemoteAudioUrl(remoteFile);
	    	audioFile = url;
	  	  if (StringUtils.isBlank(String.valueOf(resource.getUserId())))
	      {
	    	  final Resource copyResource = resource;
	    	  // This download only runs alongside the screen; its result is saved for later taps,
	    	  // not handed to the screen opened below.
	    	  ResourceLoaderService.load(RemoteConfig.getConstructRemoteAudioUrl(resource.getRemoteAudioPath()), 
	          new SaveAudioPathCallback(flipper, copyResource));
	      }
    }
    
    // The path goes in under the key audioPath, so the extra's name must match the one the detail
    // screen reads.
    intent.putExtra("audioPath", audioFile);
    intent.setClass(flipper, AudioAttachmentDetail.class);
    flipper.startActivity(intent);
  }
}
