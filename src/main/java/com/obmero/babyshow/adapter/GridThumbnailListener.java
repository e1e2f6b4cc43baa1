/*
 * Image worker listener that decodes a file path into a square thumbnail a quarter of the screen
 * width across.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class GridThumbnailListener extends ImageWorkListener {
	@Override
	protected Bitmap scanFileToBitmap(String data) {
		// For example, a 1080-pixel-wide screen gives 270.
		int width = Math.round(DeviceInfo.getScreenWidth() / 4);
		return ImageUtils.getSquareImage0(data, width);
	}
}
