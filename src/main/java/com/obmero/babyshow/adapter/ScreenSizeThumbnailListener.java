/*
 * Decodes image files for ImageWorkListener, scaled toward two thirds of the screen width and
 * height, the same target that ScreenSizeBitmapListener uses.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ScreenSizeThumbnailListener extends ImageWorkListener {
	@Override
	protected final Bitmap scanFileToBitmap(String fileName) {
		// On a 720 by 1280 screen the target is 480 by 853.
		return ImageUtils.scalePic(fileName, Math.round(DeviceInfo
				.getScreenWidth() * 2 / 3), Math.round(DeviceInfo
				.getScreenHeight() * 2 / 3));
	}
}
