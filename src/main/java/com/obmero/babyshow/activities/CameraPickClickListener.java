/*
 * Handles the camera option of a picker dialog and always dismisses the dialog first. If Config
 * still needs the camera choice, the activity's take-photo dialog is shown. Otherwise a saved
 * in-app camera preference starts TakePhotoV3Activity with request code 12, and failing that the
 * system capture intent runs with request code 8.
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

final class CameraPickClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private NewPostActivity activity;

	CameraPickClickListener(final NewPostActivity newPostActivity, final Dialog dialog) {
		activity = newPostActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		if (Config.isNeedShowCameraChoice()) {
			NewPostActivity.showTakePhotoDialog(activity);
		} else if (Config.isUseMigeCamera()) {
			final Intent intent = new Intent();
			intent.setClass(activity, TakePhotoV3Activity.class);
			activity.startActivityForResult(intent, 12);
		} else {
			final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			final File photo = StorageManager.createNewFile(ResourceType.IMAGE);
			// photoPath records the new image file that the system camera is asked to write
			// through EXTRA_OUTPUT.
			activity.photoPath = photo.getAbsolutePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			activity.startActivityForResult(intent, 8);
		}
	}
}
