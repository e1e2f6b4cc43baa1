/*
 * Makes ImageWorkListener produce rounded-corner bitmaps by decoding each file path through
 * ImageUtils.getRoundedCornerBitmap.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener extends ImageWorkListener{

	@Override
	public final Bitmap scanFileToBitmap(String path) {
		return ImageUtils.getRoundedCornerBitmap(path);
	}
	
}
