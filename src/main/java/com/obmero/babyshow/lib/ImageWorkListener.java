/*
 * Holds the hooks that ImageWorker calls while loading: onLoadStart before a background load, and
 * displayDrawable on a memory-cache hit. Subclasses override them. By default only displayDrawable
 * does any work, and scanFileToBitmap returns null.
 */
package com.obmero.babyshow.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageWorkListener {
	private boolean cache = true;

	public ImageWorkListener() {
	}

	public ImageWorkListener(boolean cache) {
		this.cache = cache;
	}

	protected String transformKey(String p) {
		return p;
	}

	protected static void onLoadCancel() {
	}

	protected static void onLoadFail() {

	}

	protected void onLoadStart() {
	}

	protected void displayDrawable(ImageView imageView, BitmapDrawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	protected void onLoadEnd() {
	}

	public boolean isCache() {
		return cache;
	}

	protected Bitmap scanFileToBitmap(String key) {
		return null;
	}
}
