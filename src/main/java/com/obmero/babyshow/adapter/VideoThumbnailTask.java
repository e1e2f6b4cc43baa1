/*
 * Loads a video's mini thumbnail off the UI thread, using the post grid's activity as context. It
 * then sets the result on the row holder's image view.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obmero.babyshow.utils.ImageUtils;

final class VideoThumbnailTask extends AsyncTask {
	private final String path;
	private final PostGridAdapter$ViewHolder holder;
	private PostGridAdapter adapter;

	VideoThumbnailTask(
			final PostGridAdapter adapter,
			final String path,
			final PostGridAdapter$ViewHolder holder) {
		this.adapter = adapter;
		this.path = path;
		this.holder = holder;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return ImageUtils.getVideoMiniKindThumbnail(adapter.activity4, path);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final Bitmap bitmap = (Bitmap) result;
		// A null bitmap is set as well, which clears whatever image the view had.
		holder.imageView.setImageBitmap(bitmap);
	}
}
