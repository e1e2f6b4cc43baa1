/*
 * Handles a finished audio download: it records the local file path on the resource, saves the
 * resource, and swaps the row's loading spinner back to the play label.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.lib.LoadFileListener;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

final class AudioDownloadFinishListener implements LoadFileListener {

	private final ViewBundle bundle;
	private final Resource resource;
	private AudioPlayToggleListener toggleListener;

	AudioDownloadFinishListener(AudioPlayToggleListener listener, Resource resource, ViewBundle bundle) {
		this.toggleListener = listener;
		this.resource = resource;
		this.bundle = bundle;
	}

	@Override
	public void onFinish(String data) {
		// refresh audioPath in resource
		resource.setAudioPath(data);
		// Sets the adapter's playingAudioPath, which the toggle and player listeners compare
		// against row paths, to the file now in use.
		toggleListener.adapter.playingAudioPath = data;
		ServiceLocator.getResourceService().saveOrUpdate(resource, false);
		bundle.loadingBar.setVisibility(View.GONE);
		bundle.playLabel.setVisibility(View.VISIBLE);
	}
}
