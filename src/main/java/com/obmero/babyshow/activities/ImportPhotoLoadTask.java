/*
 * Loads external images in the background and then fills the thumbnail grid. doInBackground
 * queries MediaStore and hands the cursor to PhotoImportActivity.loadImagesFromCursor.
 * onPostExecute then runs on the UI thread: it builds an ImportPhotoListAdapter from
 * activity.importedImages and topicMode, and dismisses the progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.obmero.babyshow.adapter.ImportPhotoListAdapter;

final class ImportPhotoLoadTask extends AsyncTask<Object, Object, Object> {
	private PhotoImportActivity activity;
	private final ProgressDialog progressDialog;

	ImportPhotoLoadTask(PhotoImportActivity activity,
			final ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		final ContentResolver cr = activity.getContentResolver();
		// Only images whose size in bytes is at least minFileSize are selected. With a minimum of
		// 0, every image matches.
		final String where = MediaStore.Images.Media.SIZE + " >="
				+ activity.minFileSize;
		String[] thumbColumns = new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATE_TAKEN,
				MediaStore.Images.Media.DATA };
		// Rows are sorted by DATE_TAKEN descending, so the newest photos come first.
		final Cursor thumbCursor = cr.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns,
				where, null, MediaStore.Images.Media.DATE_TAKEN + " desc");

		PhotoImportActivity.loadImagesFromCursor(activity, thumbCursor);

		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		activity.thumbnailGrid
				.setAdapter(new ImportPhotoListAdapter(activity,
						activity.importedImages,
						activity.topicMode));
		progressDialog.dismiss();
	}
}
