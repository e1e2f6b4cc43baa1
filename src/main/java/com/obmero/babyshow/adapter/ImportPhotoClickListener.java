/*
 * Opens the photo import screen with the print extra set to true. It starts that screen for a
 * result under PrintActivity.GET_PICTURE, so the adapter's activity receives the reply in its
 * onActivityResult.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ImportPhotoFromSpace;
import com.obmero.babyshow.activities.detail.PrintActivity;

final class ImportPhotoClickListener implements View.OnClickListener {
	private PrintPictureGridAdapter adapter;

	ImportPhotoClickListener(
			final PrintPictureGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(adapter.activity, ImportPhotoFromSpace.class);
		intent.putExtra("print", true);
		adapter.activity.startActivityForResult(intent, PrintActivity.GET_PICTURE);
	}
}
