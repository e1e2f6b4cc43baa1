/*
 * Fetches a static map image for a Resource's longitude and latitude at screen size on a
 * background thread, then shows it in an ImageView. The bitmap is saved to the memory cache under
 * MemoryCacheKeyPrefix.detail, the resource's map params and the MapAttachmentDetail's tag. Any
 * exception sends a toast through that detail and yields null, and the progress view is hidden
 * whatever the outcome.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.IOUtils;

import java.io.InputStream;

final class StaticMapLoadTask extends AsyncTask<Object, Object, Bitmap> {

	private final View progressView;

	private final ImageView imageView;

	private final Resource resource;
	private MapAttachmentDetail detail;

	StaticMapLoadTask(final MapAttachmentDetail detail, final Resource resource, final View progressView, final ImageView imageView) {
		this.detail = detail;
		this.resource = resource;
		this.progressView = progressView;
		this.imageView = imageView;
	}

	private Bitmap fetchStaticMap() {
		InputStream is = null;
		try {
			is = RemoteService.getStaticMap(resource.getLongitude(), resource.getLatitude(), DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
			final Bitmap bitmap = BitmapFactory.decodeStream(is);
			MemoryCacheService.saveCacheBitmap(bitmap, MemoryCacheKeyPrefix.detail, resource.getMapParams(), detail.getTag());
			return bitmap;
		} catch (final Exception e) {
			detail.sendToastMessage("加载地图失败，请稍后再试...", Toast.LENGTH_LONG);
			return null;
		} finally {
			// is is still null when getStaticMap throws, so closeQuitely receives null in that
			// case.
			IOUtils.closeQuitely(is);
		}
	}

	@Override
	protected final Bitmap doInBackground(final Object... params) {
		return fetchStaticMap();
	}

	@Override
	protected final void onPostExecute(final Bitmap result) {
		progressView.setVisibility(View.GONE);
		// A null result, from an exception or an undecodable stream, leaves the ImageView's
		// current image in place.
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
