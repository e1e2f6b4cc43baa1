package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Throws away the current video and starts a new capture.
 */
final class ResetVideoClickListener implements View.OnClickListener {

	public ResetVideoClickListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public final void onClick(final View v) {
		NewPostActivity.clearVideoMode(activity);
		NewPostActivity.showVideoIcon(activity, activity.videoMode);
		// This deletes the current video file. videoPath is then emptied so nothing later refers
		// to the deleted file.
		NewPostActivity.deleteVideoFile(activity.videoPath);
		activity.videoPath = "";
		activity.captureVideo();
	}

}
