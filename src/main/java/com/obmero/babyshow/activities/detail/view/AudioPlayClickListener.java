/*
 * Drives inline audio playback in a ResourceDetailView as a three-state machine kept in
 * detail.playbackState: a tap in STOP starts, a tap in PLAY pauses, a tap in PAUSE resumes. From
 * STOP a local audio path is prepared and played right away. When only a remote path exists, the
 * view shows a progress bar and hands a download to ResourceLoaderService, whose callback later
 * prepares and starts the shared MediaPlayer on the UI thread.
 */
package com.obmero.babyshow.activities.detail.view;

import android.util.Log;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.ResourceLoaderService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.IOException;

final class AudioPlayClickListener
  implements View.OnClickListener
{
  
	AudioPlayClickListener(ResourceDetailView detail, Resource resource, ResourceFlipper flipper)
  {
		this.detail = detail;
		this.resource = resource;
		this.flipper = flipper;
  }

  private final ResourceFlipper flipper;
  private final Resource resource;
  ResourceDetailView detail;

  @Override
  public void onClick(View v)
  {
    // Reinstalled on every tap, so the end of playback is always reported to the detail view's
    // completion listener.
    detail.mediaPlayer.setOnCompletionListener(detail.completionListener);
    if (detail.playbackState == PlayState.STOP)
    {
    	Log.d("11111111", "mediaplayer start, state is stop");
      if (StringUtils.isNotBlank(resource.getAudioPath()) || StringUtils.isNotBlank(resource.getRemoteAudioPath()))
      {
        // Called before the shared player is given a new data source in either branch below.
        detail.stopAudio();
        detail.audioLayout.setVisibility(View.VISIBLE);
        
        String audioFile = resource.getAudioPath();
        String remoteFile = resource.getRemoteAudioPath();
        
        // No local copy: the time text is swapped for a progress bar until the download callback
        // posts playback.
        if (StringUtils.isBlank(audioFile))
        {
        	detail.audioTimeText.setVisibility(View.GONE);
        	detail.audioProgressBar.setVisibility(View.VISIBLE);
        	
        	String url = RemoteConfig.getConstructRemoteAudioUrl(remoteFile);
        	
        	// The callback chosen here decides whether the downloaded path is also written back:
        	// AudioLoadCallback saves it on the resource, RemoteAudioLoadCallback only plays it.
        	if (StringUtils.isBlank(String.valueOf(resource.getUserId())))
            {
          	  final Resource copyResource = resource;
          	  ResourceLoaderService.load(RemoteConfig.getConstructRemoteAudioUrl(resource.getRemoteAudioPath()), 
                new AudioLoadCallback(this, flipper, copyResource));
            }
        	else
        	{
        		ResourceLoaderService.load(url, 
                        new RemoteAudioLoadCallback(this, flipper) );
        	}
        }
        else
        {
        	// setDataSource and prepare run synchronously on the UI thread. Any failure is printed
        	// and the tap is abandoned with the state still STOP.
        	detail.audioProgressBar.setVisibility(View.GONE);
            try {
				detail.mediaPlayer.setDataSource(audioFile);
				detail.mediaPlayer.prepare();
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
        	
            DebugUtils.print("11111111", audioFile);
            // Duration is in milliseconds and is shown as whole seconds followed by a double
            // quote; for example 12500 ms shows as 12 and the quote.
            detail.audioTimeText.setText(String.valueOf(detail.mediaPlayer.getDuration() / 1000) + "\"");
            detail.audioLayout.setBackgroundResource(R.drawable.attachment_audio_play);
            detail.mediaPlayer.start();
            detail.playbackState = PlayState.PLAY;
            detail.audioSeekBar.setVisibility(View.VISIBLE);
            // The seek bar's range is the duration in milliseconds.
            detail.audioSeekBar.setMax(detail.mediaPlayer.getDuration());
            // Posted only after start() and the PLAY state are set.
            detail.handler.post(detail.progressRunnable);
        }
      }
      else
      {
        // Neither path is set, so the audio area is hidden and the state stays STOP.
        detail.audioLayout.setVisibility(View.GONE);
      }
    }
    else if (detail.playbackState == PlayState.PLAY)
    {
      // Pausing keeps the prepared source, so the PAUSE branch can resume with start() alone,
      // without preparing again.
      detail.mediaPlayer.pause();
      detail.audioLayout.setBackgroundResource(R.drawable.attachment_audio_pause);
      detail.playbackState = PlayState.PAUSE;
    }
    else if (detail.playbackState == PlayState.PAUSE)
    {
      detail.mediaPlayer.start();
      detail.audioLayout.setBackgroundResource(R.drawable.attachment_audio_play);
      // The progress runnable is posted again, since pausing does not post it.
      detail.handler.post(detail.progressRunnable);
      detail.playbackState = PlayState.PLAY;
    }
  }
}
