/*
 * Loads bitmaps into ImageViews by key. A blank key shows a placeholder, and a memory-cache hit is
 * shown at once. On a miss it sets an AsyncDrawable placeholder that links the view to a new
 * BitmapWorkerTask, then runs that task on the thread pool. The link lets cancelPotentialWork
 * cancel an older task when the view is reused for another key. The context must be an
 * AbstractActivity, because its tag scopes the cache lookups.
 */
package com.obmero.babyshow.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;

public class ImageWorker {
	Context context;
	protected Resources resources;
	boolean exitTasksEarly = false;
	protected boolean pauseWork = false;
	public final Object mBigMapLock = new Object();
	final Object pauseLock = new Object();
	private Bitmap loadingBitmap;

	/**
	 * Maps each key to the listener from its latest request, so a second request for the same key
	 * replaces the earlier listener. Entries are never removed in this class.
	 */
	HashMap pendingListeners = null;

	public ImageWorker(Context context) {
		this.context = context;
		this.resources = context.getResources();
		this.pendingListeners = new HashMap();
		// default loading placeholder drawable
		setLoadingImage(R.drawable.thumb_wall_pic);
	}

	/**
	 * Returns a task only when the view's current drawable is an AsyncDrawable. Any other
	 * drawable, or a null view, gives null.
	 */
	static BitmapWorkerTask getBitmapWorkerTask2(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable) drawable).getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Returns false when the view's task is already loading an equal key, so no duplicate load
	 * starts. A task with a different or null key is cancelled with interruption, and the method
	 * then returns true, as it also does when there is no task.
	 */
	public static boolean cancelPotentialWork(Object data, ImageView imageView) {
		BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask2(imageView);

		if (bitmapWorkerTask != null) {
			final Object bitmapData = bitmapWorkerTask.key;
			if (bitmapData == null || !bitmapData.equals(data)) {
				bitmapWorkerTask.cancel(true);
			}
			else {
				return false;
			}
		}
		return true;
	}

	public static void cancelWork(ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask2(imageView);
		if (bitmapWorkerTask != null) {
			bitmapWorkerTask.cancel(true);
		}
	}

	public void loadImage(Object key, ImageView imageView, int resId, ImageWorkListener imageWorkListener) {
		this.loadImage(key, imageView, BitmapFactory.decodeResource(resources, resId), imageWorkListener);
	}

	public void loadImage(Object key, ImageView imageView, Bitmap defaultLoadingBitmap, ImageWorkListener imageWorkListener) {
		// The key is tested through String.valueOf, so a key whose string form is blank counts as
		// missing. The given default bitmap takes priority over the worker's placeholder, and with
		// neither one the view is left unchanged.
		if (key == null || StringUtils.isBlank(String.valueOf(key))) {
			if (defaultLoadingBitmap != null && !defaultLoadingBitmap.isRecycled()) {
				imageView.setImageBitmap(defaultLoadingBitmap);
				return;
			}
			if (loadingBitmap != null) {
				imageView.setImageBitmap(loadingBitmap);
				return;
			}
			return;
		}
		if (imageWorkListener != null) {
			pendingListeners.put(key, imageWorkListener);
		}
		// The lookup uses the key's string form, scoped by the activity tag. The cast fails if the
		// context is not an AbstractActivity.
		Bitmap value = MemoryCacheService.getCacheBitmap(String.valueOf(key), ((AbstractActivity) context).getTag());
		if (value != null) {
			if (imageWorkListener != null) {
				imageWorkListener.displayDrawable(imageView, new BitmapDrawable(resources, value));
			}
			else {
				imageView.setImageDrawable(new BitmapDrawable(resources, value));
			}
		}
		else if (cancelPotentialWork(key, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
			if (imageWorkListener != null) {
				imageWorkListener.onLoadStart();
			}
			Bitmap bitmap = this.loadingBitmap;
			if (defaultLoadingBitmap != null && !defaultLoadingBitmap.isRecycled()) {
				bitmap = defaultLoadingBitmap;
			}

			// The placeholder drawable carries the task, so later calls can find it through the
			// view and cancel it.
			final AsyncDrawable asyncDrawable = new AsyncDrawable(resources, bitmap, task);
			imageView.setImageDrawable(asyncDrawable);
			// The loads run in parallel on the thread pool rather than through the serial
			// executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
		}
	}

	public void loadImage(Object key, ImageView imageView, ImageWorkListener imageWorkListener) {
		this.loadImage(key, imageView, null, imageWorkListener);
	}

	public void loadRoundCornerImage(Object key, ImageView imageView) {
		loadImage(key, imageView, new RoundedCornerListener());
	}

	/**
	 * Also clears pauseWork, which wakes any thread waiting on pauseLock.
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		setPauseWork(false);
	}

	public void setImageFadeIn(boolean fadeIn) {
	}

	public void setLoadingImage(int resId) {
		// For example, resource id 42 is cached under "resource_42", so the placeholder is decoded
		// only once while it stays cached for this activity tag.
		final String key = "resource_" + resId;
        Bitmap bitmap = MemoryCacheService.getCacheBitmap(key, ((AbstractActivity) context).getTag());
        if (bitmap != null && !bitmap.isRecycled()) {
        	loadingBitmap = bitmap;
        	return;
        }
        
		this.loadingBitmap = BitmapFactory.decodeResource(resources, resId);
		MemoryCacheService.saveCacheBitmap(loadingBitmap, key, ((AbstractActivity) context).getTag());
	}

	public void setLoadingImage(Bitmap loadingBitmap) {
		this.loadingBitmap = loadingBitmap;
	}

	/**
	 * Setting false wakes every thread waiting on pauseLock, while setting true wakes none.
	 */
	public void setPauseWork(boolean pauseWork) {
		synchronized (pauseLock) {
			this.pauseWork = pauseWork;
			if (!this.pauseWork) {
				pauseLock.notifyAll();
			}
		}
	}

}
