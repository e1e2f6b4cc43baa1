/*
 * Handles play/pause clicks for audio in a daily post row. It reads the row's ViewBundle from the
 * view tag and drives the adapter's shared mediaPlayer. If a row other than the current one is
 * clicked, the old row goes back to its paused look with its full duration, and the player is
 * reset. It then branches on the player's integer state: 0 picks a local or remote source and
 * starts it, 2 resumes and 1 pauses. The adapter fields currentPlayView and playingAudioPath
 * record which row owns the player, and the player listener reads them.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.StringUtils;

final class AudioPlayToggleListener implements View.OnClickListener {
	DailySelectedPostAdapter adapter;

	AudioPlayToggleListener(DailySelectedPostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ViewBundle bundle = (ViewBundle) view.getTag();
		Resource resource = bundle.resource;
		if (!adapter.playingAudioPath.equals(bundle.audioPath) && adapter.currentPlayView != null) {
			adapter.currentPlayView.playLayout.setBackgroundResource(R.drawable.play_pause_bg);
			int duration = adapter.mediaPlayer.getDuration();
			// Shows whole seconds, e.g. a duration of 12345 ms becomes 12".
			adapter.currentPlayView.playLabel.setText(String.valueOf(duration / 1000) + "\"");
			adapter.currentPlayView.seekBar.setProgress(0);
			adapter.mediaPlayer.reset();
		}
		switch (adapter.mediaPlayer.state) {
		case 0: {
			// first check local audio resource
			String localAudioPath = resource.getAudioPath();
			String remoteAudioPath = resource.getRemoteAudioPath();
			String dataSource = "";
			if (StringUtils.isNotBlank(localAudioPath) || StringUtils.isNotBlank(remoteAudioPath)) {
				adapter.currentPlayView = bundle;
				// A local file wins over the remote path when both are present.
				dataSource = StringUtils.isNotBlank(localAudioPath) ? localAudioPath : remoteAudioPath;
				adapter.playingAudioPath = dataSource;
				if (StringUtils.isBlank(localAudioPath)) {
					bundle.playLabel.setVisibility(View.GONE);
					bundle.loadingBar.setVisibility(View.VISIBLE);
					// Turns the stored remote path into a full URL through RemoteConfig.
					remoteAudioPath = RemoteConfig.getConstructRemoteAudioUrl(remoteAudioPath);
					if (StringUtils.isBlank(String.valueOf(resource.getUserId()))) {
						remoteAudioPath = RemoteConfig.getConstructRemoteAudioUrl(resource.getRemoteAudioPath());
						// This start overload takes a listener; the download listener saves the
						// local path on the resource when the file arrives.
						adapter.mediaPlayer.start(remoteAudioPath, new AudioDownloadFinishListener(this, resource, bundle));
					} else {
						bundle.loadingBar.setVisibility(View.GONE);
						bundle.playLabel.setVisibility(View.VISIBLE);
						adapter.mediaPlayer.start(remoteAudioPath, new AudioLoadedListener(bundle));
					}
				} else {
					bundle.loadingBar.setVisibility(View.GONE);
					bundle.playLabel.setVisibility(View.VISIBLE);
					adapter.mediaPlayer.start(dataSource);
					bundle.playLayout.setBackgroundResource(R.drawable.play_quick_play_bg);
				}
			} else {
				// no audio resource
				bundle.playLayout.setVisibility(View.GONE);
			}
			// falls through to resume playback
		}
		// State 2 resumes, and the play background marks the row as playing.
		case 2:
			adapter.mediaPlayer.start();
			bundle.playLayout.setBackgroundResource(R.drawable.play_quick_play_bg);
			break;
		// State 1 pauses and restores the paused background; any other state does nothing.
		case 1:
			adapter.mediaPlayer.pause();
			bundle.playLayout.setBackgroundResource(R.drawable.play_pause_bg);
			break;
		default:
			break;
		}
	}
}
