/*
 * Image work listener that turns a file path into a rounded-corner bitmap through
 * ImageUtils.getRoundedCornerBitmap.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener3 extends ImageWorkListener {

	
	@Override
	public final Bitmap scanFileToBitmap(String file) {
		return ImageUtils.getRoundedCornerBitmap(file);
	}

}
