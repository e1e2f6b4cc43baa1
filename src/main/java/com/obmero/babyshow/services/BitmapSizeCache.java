/*
 * LRU cache of BitmapEx entries whose capacity is a kilobyte budget, since each entry weighs its
 * pixel bytes divided by 1024.
 */
package com.obmero.babyshow.services;

import android.support.v4.util.LruCache;

final class BitmapSizeCache extends LruCache {

	BitmapSizeCache(int size) {
		super(size);
	}

	// size of an entry in kilobytes, at least 1
	@Override
	protected final int sizeOf(Object key, Object value) {
		BitmapEx bitmap = (BitmapEx) value;
		if (bitmap == null || bitmap.isNull()) {
			return 1;
		}
		// Integer division truncates, so 500 bytes gives 0, which is then raised to 1.
		int size = (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
		if (size == 0)
			size = 1;
		return size;
	}

}
