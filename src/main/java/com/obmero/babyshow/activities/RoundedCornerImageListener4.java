/*
 * An image work listener that decodes a file through ImageUtils.getRoundedCornerBitmap, so images
 * loaded through it get rounded corners.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener4 extends ImageWorkListener {
	@Override
	public final Bitmap scanFileToBitmap(final String fileName) {
		return ImageUtils.getRoundedCornerBitmap(fileName);
	}
}
