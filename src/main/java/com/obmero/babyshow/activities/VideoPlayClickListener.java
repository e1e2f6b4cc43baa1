/*
 * Starts playback through the activity's startPlayback when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击播放监听器.
 */
final class VideoPlayClickListener implements View.OnClickListener {
	private VideoActivity activity;
	
	VideoPlayClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPlayback();
	}
	
}
