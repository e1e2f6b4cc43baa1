/*
 * Holds three separate soft-reference caches, for views, adapters and bitmaps, each a static
 * ConcurrentHashMap keyed by the prefix followed by the id. Saving wraps the object in a
 * SoftReference, so the garbage collector may clear it under memory pressure. Getters then return
 * null while the map entry remains. The bitmap getters also drop entries whose bitmap has been
 * recycled, and recycleBitmap relies on that lookup to recycle and remove a live bitmap
 * explicitly.
 */
package com.obmero.babyshow.services;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;

import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.utils.DebugUtils;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**<strong>
 1、提供控件级缓存功能<br>
 2、提供adapter缓存功能<br>
 3、提供Bitmap缓存功能</strong>
 */
public class MemoryCacheService_bk {
	/**
	 * Values in all three maps are SoftReferences to the saved objects, not the objects
	 * themselves.
	 */
	private static ConcurrentHashMap viewCache = new ConcurrentHashMap();
	private static ConcurrentHashMap bitmapCache = new ConcurrentHashMap();
	private static ConcurrentHashMap adapterCache = new ConcurrentHashMap();
	private static String buildKey(MemoryCacheKeyPrefix prefix, String id) {
		String key = prefix + id;
		return key;
	}

	/**
	 * 禁止回收所有Bitmap 释放内存
	 */
	public static synchronized void recycleAllBitmaps(
			final MemoryCacheKeyPrefix prefix) {
	}

	/**
	 * 强制回收Bitmap 释放内存
	 */
	public static synchronized void recycleBitmap(
			MemoryCacheKeyPrefix prefix, String id) {
		// getCacheBitmap already removes recycled entries and returns null for them and for
		// cleared references, so only a live bitmap reaches recycle.
		Bitmap oldBmp = getCacheBitmap(prefix, id);
		if (oldBmp != null) {
			if (!oldBmp.isRecycled())
				oldBmp.recycle();
			// The entry is removed only in the live case; a cleared reference leaves its key in
			// the map.
			bitmapCache.remove(buildKey(prefix, id));
		}
	}
	/**
	 * get adapter cached
	 * return the adapter
	 */
	public static BaseAdapter getCacheAdapter(MemoryCacheKeyPrefix prefix, String key) {
		BaseAdapter rst = null;

		SoftReference<BaseAdapter> sfbm = (SoftReference<BaseAdapter>) adapterCache
				.get(buildKey(prefix, key));
		if (sfbm != null) {
			// This is null when nothing was saved under the key or when the reference has been
			// cleared.
			rst = sfbm.get();
		}

		return rst;
	}

	/**
	 * get bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheBitmap(MemoryCacheKeyPrefix prefix, int id) {
		return getCacheBitmap(prefix, String.valueOf(id));
	}

	/**
	 * get bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheBitmap(MemoryCacheKeyPrefix prefix, String id) {
		Bitmap rst = null;

		try {
			SoftReference<Bitmap> sfbm = (SoftReference<Bitmap>) bitmapCache
					.get(buildKey(prefix, id));
			if (sfbm != null) {
				rst = sfbm.get();

				if (rst != null) {
					// A recycled bitmap can't be drawn, so its entry is removed and the caller
					// gets null, as for a miss.
					if (rst.isRecycled()) {
						bitmapCache.remove(buildKey(prefix, id));
						rst = null;
					}
				}
			}
		} catch (Exception ex) {
			// Any exception is logged and reported as a miss.
			DebugUtils.error("getCacheBitMap", ex);
			rst = null;
		}

		return rst;
	}
	/**
	 * get system bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheDrawableBitmap(int resourceId) {
		Bitmap rst = null;

			// Uses the same key scheme as getCacheBitmap with the drawable prefix, but exceptions
			// here are not caught.
			SoftReference<Bitmap> sfbm = (SoftReference<Bitmap>) bitmapCache.get(buildKey(MemoryCacheKeyPrefix.drawable, String.valueOf(resourceId)));
			if (sfbm != null) {
				rst = sfbm.get();

				if (rst != null) {
					if (rst.isRecycled()) {
						bitmapCache.remove(buildKey(MemoryCacheKeyPrefix.drawable, String
								.valueOf(resourceId)));
						rst = null;
					}
				}
			}
		
		return rst;
	}

	/**
	 * get view cached
	 * return the view
	 */
	public static View getCacheView(MemoryCacheKeyPrefix prefix, String id) {
		View rst = null;

			SoftReference<View> sfbm = (SoftReference<View>) viewCache.get(buildKey(prefix, id));
			if (sfbm != null) {
				rst = sfbm.get();
			}

		return rst;
	}
	
	/**
	 * 保存Adapter
	 * 
	 */
	public static void saveCacheAdapter(BaseAdapter dapter,
			MemoryCacheKeyPrefix prefix, String id) {
		// Only a soft reference is kept, so the adapter can be collected once nothing else holds
		// it strongly.
		SoftReference<BaseAdapter> sfBitmap = new SoftReference<BaseAdapter>(
				dapter);
		adapterCache.put(buildKey(prefix, id), sfBitmap);
	}
	/**
	 * 保存Bitmap
	 * 
	 */
	public static void saveCacheBitmap(	Bitmap bitmap, MemoryCacheKeyPrefix prefix,int id)  {
		saveCacheBitmap(bitmap, prefix,String.valueOf(id));
	}

	/**
	 * 保存Bitmap
	 * 
	 */
	public static void saveCacheBitmap(	Bitmap bitmap, MemoryCacheKeyPrefix prefix,String id)  {
		// A null bitmap is ignored; the view and adapter savers have no such check.
		if (bitmap != null) {
			SoftReference<Bitmap> sfBitmap = new SoftReference<Bitmap>(bitmap);

			bitmapCache.put(buildKey(prefix, id), sfBitmap);
		}
	}

	/**
	 * 保存View
	 * 
	 */
	public static void saveCacheView(View view,
			MemoryCacheKeyPrefix prefix, String id) {
		SoftReference<View> sfBitmap = new SoftReference<View>(view);

		viewCache.put(buildKey(prefix, id), sfBitmap);
	}
}
