/*
 * Replaces the listener's decode step with ImageUtils.getRoundedCornerBitmap on the given file
 * path.
 */
package com.obmero.babyshow.lib;

import android.graphics.Bitmap;

import com.obmero.babyshow.utils.ImageUtils;

/**
 * 圆角图片显示监听器
 */
final class RoundedCornerListener extends ImageWorkListener {
	@Override
	protected final Bitmap scanFileToBitmap(String filePath) {
		return ImageUtils.getRoundedCornerBitmap(filePath);
	}
}
