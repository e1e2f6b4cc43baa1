/*
 * AsyncTask that builds a micro-kind video thumbnail for a file path off the UI thread. It then
 * shows the thumbnail as the image view's background with a play icon on top, or a default album
 * background when no usable bitmap comes back.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.ImageUtils;

final class VideoThumbnailTask2 extends AsyncTask {
	private ThemeWallPageGridAdapter adapter;
	
	private final ImageView imageView;
	
	private final String path;

	VideoThumbnailTask2(ThemeWallPageGridAdapter adapter, String path, ImageView imageView) {
		this.adapter = adapter;
		this.path = path;
		this.imageView = imageView;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The grid adapter's activity serves as the context for the thumbnail lookup.
		Bitmap bitmap = ImageUtils.getVideoMicroKindThumbnail(
				adapter.activity, path);
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// A recycled bitmap cannot be drawn, so it gets the same fallback as null.
		if (null == bitmap || bitmap.isRecycled()) {
			imageView.setBackgroundResource(R.drawable.icon_default_album);
		} else {
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			imageView.setBackgroundDrawable(drawable);
			// The play icon goes in the foreground image, over the thumbnail background.
			imageView.setImageResource(R.drawable.play_image_btn_pressed);
		}
		
	}

}
