/*
 * Opens VideoPreviewActivity for the post's current video and passes activity.videoPath as the
 * "videoPath" extra; finish is not called, so the new post screen stays open.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.view.VideoPreviewActivity;

final class OpenVideoPreviewListener implements View.OnClickListener {

	private NewPostActivity activity;

	public OpenVideoPreviewListener(NewPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.putExtra("videoPath", activity.videoPath);
		intent.setClass(activity, VideoPreviewActivity.class);
		activity.startActivity(intent);
	}

}
