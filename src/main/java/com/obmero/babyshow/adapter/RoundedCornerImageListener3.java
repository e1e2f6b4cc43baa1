/*
 * Loads each image file through ImageUtils.getRoundedCornerBitmap, so views using this listener
 * get rounded-corner bitmaps.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener3 extends ImageWorkListener {
	RoundedCornerImageListener3() {
	}

	@Override
	public final Bitmap scanFileToBitmap(
			final String filePath) {
		return ImageUtils.getRoundedCornerBitmap(filePath);
	}
}
