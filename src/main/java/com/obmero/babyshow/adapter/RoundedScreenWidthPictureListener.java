/*
 * Scales each image file to a target of the screen width divided by the divisor, through a public
 * scanFileToBitmap.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedScreenWidthPictureListener extends ImageWorkListener {
	private final int divisor;

	RoundedScreenWidthPictureListener(
			final int divisor) {
		this.divisor = divisor;
	}

	@Override
	public final Bitmap scanFileToBitmap(
			final String filePath) {
		// A 720-pixel screen with divisor 2 gives a target of 360. A divisor of 0 throws
		// ArithmeticException.
		return ImageUtils.scalePicture(filePath, Math.round(DeviceInfo.getScreenWidth() / divisor));
	}
}
