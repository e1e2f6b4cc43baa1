/*
 * Handles the import option of a picker dialog. It dismisses the dialog and starts
 * PhotoImportActivity for a result with request code 1 on the new post activity.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class PhotoImportClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private NewPostActivity activity;

	PhotoImportClickListener(final NewPostActivity newPostActivity,
			final Dialog dialog) {
		activity = newPostActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		final Intent intent = new Intent(activity, PhotoImportActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
