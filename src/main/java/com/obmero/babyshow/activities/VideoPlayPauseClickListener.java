/*
 * Toggles playback on click: pauses through the activity while the video view is playing,
 * otherwise starts playback.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击启动或停止播放监听器.
 */
final class VideoPlayPauseClickListener implements View.OnClickListener {
	private VideoActivity activity;

	VideoPlayPauseClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.videoView.isPlaying()) {
			activity.pausePlayback();
		} else {
			activity.startPlayback();
		}
	}

}
