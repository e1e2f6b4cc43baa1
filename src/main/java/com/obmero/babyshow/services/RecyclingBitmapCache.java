/*
 * Kilobyte-budgeted LRU cache of BitmapEx values that also recycles each bitmap as it leaves the
 * cache, whether by eviction, explicit removal or replacement by a new value.
 */
package com.obmero.babyshow.services;

import android.support.v4.util.LruCache;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.utils.DebugUtils;

final class RecyclingBitmapCache extends LruCache {

	RecyclingBitmapCache(int size) {
		super(size);
	}

	// called when an entry leaves the cache
	@Override
	protected final void entryRemoved(boolean evicted, Object key, Object value, Object newValue) {
		BitmapEx bitmap = (BitmapEx) value;
		// Bitmaps that are already recycled are skipped, so this cache recycles each one at most
		// once.
		if (bitmap != null && !bitmap.isRecycled()) {
			int size = Math.round((bitmap.getRowBytes() * bitmap.getHeight()) / 1024);

			DebugUtils.error("cache service", "evict " + size);

			bitmap.recycle(Global.getCurActivity());

		}
	}

	// size of an entry in kilobytes, at least 1
	@Override
	protected final int sizeOf(Object key, Object value) {
		BitmapEx bitmap = (BitmapEx) value;
		if (bitmap == null || bitmap.isNull()) {
			return 1;
		}
		// The division is integer division, so 3000 bytes gives 2 and 512 bytes gives 0, which
		// becomes 1.
		int size = Math.round((bitmap.getRowBytes() * bitmap.getHeight()) / 1024);
		if (size == 0)
			size = 1;
		return size;
	}

}
