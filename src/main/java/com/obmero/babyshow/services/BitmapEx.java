/*
 * Wraps a bitmap with its cache key and a list of string tags naming its users. A static map,
 * shared by every instance, links each tag to the cache keys tagged with it. setTag adds a user,
 * and recycle(key) drops one and reports whether none remain. recycle() frees the bitmap only once
 * no tags are left.
 */
package com.obmero.babyshow.services;

import android.graphics.Bitmap;

import com.obmero.babyshow.utils.DebugUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapEx {         
	/**
	 * Tag to list of cache keys. Entries are added by setTag and removed only through
	 * removeKeyList.
	 */
	private static HashMap tagsByKey = new HashMap();
	
	private ArrayList tags = new ArrayList();

	private Bitmap bitmap = null;
	
	private String cacheKey = null;

	public BitmapEx(Bitmap bitmap, String cacheKey) {
		this.bitmap = bitmap;
		this.cacheKey = cacheKey;
	}

	public static ArrayList getKeyList(String key) {
		return (ArrayList) tagsByKey.get(key);
	}

	public static void removeKeyList(String key) {
		tagsByKey.remove(key);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getHeight() {
		return bitmap != null ? bitmap.getHeight() : 0;
	}

	public int getRowBytes() {
		return bitmap != null ? bitmap.getRowBytes() : 0;
	}

	public boolean isNull() {
		return bitmap == null;
	}

	public boolean isRecycled() {
		return (bitmap == null || bitmap.isRecycled());
	}

	public void recycle() {
		if (tags.size() == 0 && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();       
			DebugUtils.error("Cache auto recycle bitmap", this.cacheKey);
			bitmap = null;
		}
	}

	public boolean recycle(String key) {
		if (tags.contains(key)) {
			tags.remove(key);
		}
		// Returns true once the last tag is gone and the bitmap is still live, without recycling
		// it. With tags [a, b], recycle("a") returns false and then recycle("b") returns true.
		if (tags.size() == 0 && bitmap != null && !bitmap.isRecycled()) {
			DebugUtils.error(key + "recycle bitmap", this.cacheKey);
			return true;
		}
		return false;
	}

	public void setTag(String key) {

		if (!tags.contains(key)) {
			tags.add(key);
			ArrayList alKeys = (ArrayList) tagsByKey.get(key);
			if (alKeys == null) {
				alKeys = new ArrayList();
				tagsByKey.put(key, alKeys);
			}
			if (!alKeys.contains(cacheKey))
				alKeys.add(cacheKey);
		}
	}
}
