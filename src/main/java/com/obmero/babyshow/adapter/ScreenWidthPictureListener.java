/*
 * Image worker listener that decodes a file path into a bitmap scaled by ImageUtils.scalePicture,
 * using the screen width as the maximum length.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ScreenWidthPictureListener extends ImageWorkListener {

	ScreenWidthPictureListener() {
	}

	@Override
	protected Bitmap scanFileToBitmap(String data) {
		int maxLen = DeviceInfo.getScreenWidth();
		return ImageUtils.scalePicture(data, maxLen);
	}
}
