/*
 * Fetches a video's micro-kind thumbnail in the background, using the adapter's activity as
 * context, then draws it on the UI thread as the image view's background under the play button
 * icon.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.ImageUtils;

final class VideoThumbnailLoadTask extends AsyncTask {

	private final String path;

	private final ImageView imageView;

	private WallPageGridAdapter adapter;

	VideoThumbnailLoadTask(WallPageGridAdapter adapter, String path,
			ImageView imageView) {
		super();
		this.adapter = adapter;
		this.path = path;
		this.imageView = imageView;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return ImageUtils.getVideoMicroKindThumbnail(adapter.activity, path);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// A missing or recycled bitmap falls back to the thumbnail_big background, and no play
		// icon is set then.
		if (bitmap == null || bitmap.isRecycled()) {
			imageView.setBackgroundResource(R.drawable.thumbnail_big);
		} else {
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			imageView.setBackgroundDrawable(drawable);
			imageView.setImageResource(R.drawable.video_play_bt);
		}
	}
}
