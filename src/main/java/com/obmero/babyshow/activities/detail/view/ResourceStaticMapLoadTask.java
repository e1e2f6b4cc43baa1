/*
 * Downloads a static map image for a MapResource at screen size on a background thread and shows
 * it in an ImageView. The decoded bitmap is saved to the memory cache under the resource's data
 * and the activity's tag. On any exception the user gets a toast and the result is null.
 * onPostExecute always hides the progress view and sets the image only for a non-null bitmap.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.MapResource;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.IOUtils;

import java.io.InputStream;

final class ResourceStaticMapLoadTask extends AsyncTask<Object, Object, Bitmap> {

	private final View progressView;

	private final ImageView imageView;

	private final MapResource resource;
	private AbstractActivity activity;

	ResourceStaticMapLoadTask(final MapResource resource, final AbstractActivity activity, final View progressView, final ImageView imageView) {
		this.resource = resource;
		this.activity = activity;
		this.progressView = progressView;
		this.imageView = imageView;
	}

	private Bitmap fetchStaticMap() {
		InputStream is = null;
		try {
			is = RemoteService.getStaticMap(resource, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
			final Bitmap bitmap = BitmapFactory.decodeStream(is);
			// The cache write happens here on the background thread, before onPostExecute puts the
			// image on screen.
			MemoryCacheService.saveCacheBitmap(bitmap, resource.getData(), activity.getTag());
			return bitmap;
		} catch (final Exception e) {
			activity.sendToastMessage("加载地图失败，请稍后再试...", Toast.LENGTH_LONG);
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
		// A null result, from an exception or from a stream decodeStream cannot decode, leaves the
		// current image in place.
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
