/*
 * Supplies the image loader with a bitmap for each key by passing that key straight to
 * ImageUtils.getRoundedCornerBitmap.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class SingleSubjectImageWorkListener extends ImageWorkListener {

	@Override
	public final Bitmap scanFileToBitmap(String genKey) {
		return ImageUtils.getRoundedCornerBitmap(genKey);
	}

}
