/*
 * Scales each image file to a target of the screen width divided by the divisor.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ScreenWidthImageListener extends ImageWorkListener {
	private final int divisor;

	ScreenWidthImageListener(
			final int divisor) {
		this.divisor = divisor;
	}

	@Override
	protected final Bitmap scanFileToBitmap(
			final String filePath) {
		// Integer division truncates, so a 1080-pixel screen with divisor 4 gives 270, and divisor
		// 7 gives 154.
		return ImageUtils.scalePicture(filePath, DeviceInfo.getScreenWidth() / divisor);
	}
}
