package com.obmero.babyshow.lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A custom Drawable that will be attached to the imageView while the work is in
 * progress. Contains a weak reference to the actual worker task.
 */
final class AsyncDrawable extends BitmapDrawable {
	/**
	 * Held weakly so a placeholder left on a view never keeps its task alive.
	 */
	private final WeakReference taskRef;

	public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
		super(res, bitmap);
		taskRef = new WeakReference(bitmapWorkerTask);
	}

	/**
	 * Returns the actual {@link BitmapWorkerTask} referenced by this AsyncDrawable
	 */
	public final BitmapWorkerTask getBitmapWorkerTask() {
		// Returns null once the task has been garbage collected.
		return (BitmapWorkerTask) this.taskRef.get();
	}
}
