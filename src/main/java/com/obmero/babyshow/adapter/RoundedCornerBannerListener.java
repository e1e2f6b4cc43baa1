/*
 * Loads a banner file scaled with the bounds 600 and 300 and rounds its corners. It returns null
 * when scaling yields no bitmap.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerBannerListener extends ImageWorkListener {
	RoundedCornerBannerListener() {
	}

	@Override
	public final Bitmap scanFileToBitmap(
			final String filePath) {
		Bitmap resultBitmap = null;
		final Bitmap sourceBitmap = ImageUtils.scalePic(filePath, 600, 300);
		if (sourceBitmap != null) {
			resultBitmap = ImageUtils.getRoundedCornerBitmap(sourceBitmap);
			// Recycling the scaled source after rounding frees its memory; the isRecycled check
			// skips a bitmap that was already freed.
			if (!sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}
		}
		return resultBitmap;
	}
}
