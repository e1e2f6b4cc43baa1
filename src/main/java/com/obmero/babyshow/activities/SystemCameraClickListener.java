/*
 * Handles choosing the system camera in the camera dialog. It dismisses the dialog and saves this
 * choice in Config, so CameraPickClickListener uses the system camera when no choice is needed. It
 * then creates a new image file, records its path in photoPath and starts the capture intent with
 * that file as EXTRA_OUTPUT under request code 8.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;

import java.io.File;

final class SystemCameraClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private NewPostActivity activity;

	SystemCameraClickListener(final NewPostActivity newPostActivity,
			final Dialog dialog) {
		activity = newPostActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		Config.setUseMigeCamera(false);
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final File photo = StorageManager.createNewFile(ResourceType.IMAGE);
		activity.photoPath = photo.getAbsolutePath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		activity.startActivityForResult(intent, 8);
	}
}
