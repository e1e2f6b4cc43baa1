/*
 * Image loader hook that decodes a picture file through ImageUtils.scalePicture with a quarter of
 * the screen width as the size, e.g. 180 for a width of 720.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class PictureImageWorkListener extends ImageWorkListener {

	@Override
	protected final Bitmap scanFileToBitmap(String path) {
		return ImageUtils.scalePicture(path,
				Math.round(DeviceInfo.getScreenWidth() / 4));
	}
}
