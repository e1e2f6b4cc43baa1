/*
 * Dialog listener that dismisses the dialog, then shares to the pending platform using the second
 * selected image's path and the path given at construction.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.model.Image;

final class SelectImageDialogListener implements DialogInterface.OnClickListener {

	public SelectImageDialogListener(NewPostActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	private NewPostActivity activity;

	private final String path;

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		dialog.dismiss();

		// This needs at least two entries in selectedImages, because index 1 is the second one.
		String imagePath = ((Image) NewPostActivity.selectedImages.get(1)).getPath();

		activity.shareToPlatform(activity.pendingShare, imagePath, path);
	}

}
