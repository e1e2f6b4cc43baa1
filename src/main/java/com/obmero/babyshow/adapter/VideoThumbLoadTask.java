/*
 * Loads a video thumbnail off the main thread and draws it into a list cell. doInBackground asks
 * ImageUtils for a micro-kind thumbnail of the path. onPostExecute shows that bitmap, or a bundled
 * no-value image when it is null, as the view's background, and in both cases puts the video icon
 * over it.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;

final class VideoThumbLoadTask extends
		AsyncTask<Void, Void, Bitmap> {
	private ResourceListAdapterBase adapter;
	private final String path;
	private final Context context;
	private final ImageView imageView;
	private final Resource resource;

	VideoThumbLoadTask(ResourceListAdapterBase adapter,
			String path, Context context, ImageView pictureView,
			Resource resource) {
		this.adapter = adapter;
		this.path = path;
		this.context = context;
		this.imageView = pictureView;
		this.resource = resource;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// The lookup uses adapter.activity as its context, not this task's context field.
		return ImageUtils.getVideoMicroKindThumbnail(adapter.activity, path);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		Bitmap bitmap = result;
		try {
			// A null result falls back to the bundled image, and that image is not recorded in
			// items or bitmapCache.
			if (bitmap == null) {
				Bitmap videoThumb = BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.ic_video_novalue);
				BitmapDrawable drawable = new BitmapDrawable(
						videoThumb);
				imageView.setBackgroundDrawable(drawable);
				imageView.setImageResource(R.drawable.ic_video);
			} else {
				// Only real thumbnails are recorded, keyed by this task's resource.
				adapter.items.add(bitmap);
				adapter.bitmapCache.put(resource, bitmap);

				BitmapDrawable drawable = new BitmapDrawable(
						bitmap);
				imageView.setBackgroundDrawable(drawable);
				imageView.setImageResource(R.drawable.ic_video);
			}
		} catch (Exception e) {
			DebugUtils.error("createVideoView", e);
		}
	}
}
