/*
 * Gives ImageWorkListener a decoder that turns an image file into a rounded-corner bitmap through
 * ImageUtils.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedImageWorkListener extends ImageWorkListener {

	@Override
	public final Bitmap scanFileToBitmap(String fileName) {
		return ImageUtils.getRoundedCornerBitmap(fileName);
	}

}
