/*
 * Builds a small thumbnail of the post's video in the background and puts it into the activity's
 * videoThumb view; if no bitmap comes back, the view keeps its current image.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obmero.babyshow.utils.ImageUtils;

final class VideoThumbnailTask extends AsyncTask<Object, Object, Object> {

	public VideoThumbnailTask(NewPostActivity activity, String videoPath) {
		this.activity = activity;
		this.videoPath = videoPath;
	}
	private NewPostActivity activity;
	private final String videoPath;

	@Override
	protected Object doInBackground(final Object... params) {
		// Uses ImageUtils' micro kind thumbnail for videoPath.
		return ImageUtils.getVideoMicroKindThumbnail(activity, videoPath);
	}

	@Override
	protected void onPostExecute(final Object result) {
		final Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			activity.videoThumb.setImageBitmap(bitmap);
		}
	}

}
