/*
 * Image-work listener that turns an image file path into a rounded-corner bitmap by handing the
 * path to ImageUtils.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener extends ImageWorkListener {
	@Override
	public Bitmap scanFileToBitmap(String path) {
		return ImageUtils.getRoundedCornerBitmap(path);
	}
}
