/*
 * Scales each image file to a target of the screen width divided by the divisor given at
 * construction.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedScreenWidthImageListener extends ImageWorkListener {
	private final int divisor;

	RoundedScreenWidthImageListener(
			final int divisor) {
		this.divisor = divisor;
	}

	@Override
	protected final Bitmap scanFileToBitmap(
			final String filePath) {
		// A 1080-pixel screen with divisor 3 gives a target of 360. A divisor of 0 throws
		// ArithmeticException.
		return ImageUtils.scalePicture(filePath, Math.round(DeviceInfo.getScreenWidth() / divisor));
	}
}
