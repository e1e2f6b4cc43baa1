/*
 * Receives the local path of a resource's file, then stores and persists it on the resource. It
 * reads only the image bounds and posts a size check to the UI handler.
 */
package com.obmero.babyshow.adapter;

import android.graphics.BitmapFactory;
import android.view.View;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class PhotoSizeCallback implements Callback {
	private final Resource resource;
	private final View view;
	PhotoDetailGridAdapter adapter;

	PhotoSizeCallback(
			final PhotoDetailGridAdapter adapter,
			final Resource resource,
			final View view) {
		this.adapter = adapter;
		this.resource = resource;
		this.view = view;
	}

	@Override
	public final void call(final String path) {
		// A blank path does nothing: there is no save and no visibility change.
		if (StringUtils.isNotBlank(path)) {
			resource.setData(path);
			DaoLocator.getResourceDao().saveOrUpdateResource(resource);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without loading pixels. If the
			// file can't be decoded, both are -1, which fails the size test.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			final int width = options.outWidth;
			final int height = options.outHeight;
			adapter.activity.uiHandler.post(new PhotoSizeVisibilityRunnable(this, width, height, view));
		}
	}
}
