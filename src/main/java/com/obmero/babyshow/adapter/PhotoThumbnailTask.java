/*
 * Builds a thumbnail for one preview row off the UI thread and sets it on that row's image view.
 * Source type 0 decodes a square from the file path, preferring the standard-size copy when it
 * exists. Any other type reads the media store micro thumbnail through an in-memory cache keyed by
 * prefix, type and activity tag.
 */
package com.obmero.babyshow.adapter;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;

final class PhotoThumbnailTask extends AsyncTask {
	private final int sourceType;
	private final Image image;
	private final ImageView imageView;
	private PhotoPreviewListAdapter adapter;

	PhotoThumbnailTask(
			final PhotoPreviewListAdapter adapter,
			final int sourceType,
			final Image image,
			final ImageView imageView) {
		this.adapter = adapter;
		this.sourceType = sourceType;
		this.image = image;
		this.imageView = imageView;
	}

	private Bitmap createThumbnail() {
		Bitmap thumbnailBitmap = null;
		try {
			if (sourceType == 0) {
				final String path = image.getPath();
				if (path != null) {
					final String stdPath = ImageUtils.getStandardImagePath(path);
					final String imagePath;
					if (FileUtils.exist(stdPath)) {
						imagePath = stdPath;
					} else {
						imagePath = path;
					}
					// The square side is a quarter of the screen width, so a 1080-pixel screen
					// gives 270 pixels.
					thumbnailBitmap = ImageUtils.getSquareImage0(imagePath, DeviceInfo.getScreenWidth() / 4);
				}
			} else {
				final ContentResolver cr = adapter.activity.getContentResolver();
				// A cached bitmap for this prefix, type and tag skips the media store query
				// entirely.
				thumbnailBitmap = MemoryCacheService.getCacheBitmap(MemoryCacheKeyPrefix.photo_import, sourceType, adapter.activity
						.getTag());
				if (thumbnailBitmap == null) {
					thumbnailBitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, image.getId(),
							MediaStore.Images.Thumbnails.MICRO_KIND, new BitmapFactory.Options());
					// Only a non-null thumbnail is cached, so a failed lookup is tried again next
					// time.
					if (thumbnailBitmap != null) {
						MemoryCacheService.saveCacheBitmap(thumbnailBitmap, MemoryCacheKeyPrefix.photo_import, sourceType, adapter.activity.getTag());
					}
				}
			}
		} catch (final Exception e) {
			// Any exception is logged and becomes null, so the view keeps whatever image it
			// already had.
			DebugUtils.error("PhotoPreviewListAdapter.createImageView", e);
			return null;
		}
		return thumbnailBitmap;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return createThumbnail();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final Bitmap thumbnailBitmap = (Bitmap) result;
		// A null result can come from a null path, a failed load or an exception. In each case the
		// image view is left as it was.
		if (thumbnailBitmap != null) {
			imageView.setImageBitmap(thumbnailBitmap);
		}
	}
}
