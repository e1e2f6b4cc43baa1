/*
 * Handles choosing the in-app camera in the camera dialog. It dismisses the dialog, saves this
 * choice in Config for CameraPickClickListener to read when no camera choice is needed, and starts
 * TakePhotoV3Activity with request code 12.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;

final class MigeCameraClickListener implements View.OnClickListener {

	private NewPostActivity activity;
	private final Dialog dialog;

	MigeCameraClickListener(final NewPostActivity newPostActivity,
			final Dialog dialog) {
		activity = newPostActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		Config.setUseMigeCamera(true);
		final Intent intent = new Intent();
		intent.setClass(activity, TakePhotoV3Activity.class);
		activity.startActivityForResult(intent, 12);
	}
}
