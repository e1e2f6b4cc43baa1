/*
 * Image-worker callbacks for remote photo thumbnails. scanFileToBitmap scales a file to a third of
 * the screen width, and displayDrawable shows the result as the view's background with no
 * foreground image.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ImageWorkNoPlaceholderListener extends ImageWorkListener {

	/**
	 * 将缩略图显示至视图
	 */
	@Override
	protected void displayDrawable(ImageView view, BitmapDrawable drawable) {
		view.setBackgroundDrawable(drawable);
		// Clearing the foreground removes any earlier image, so only the background thumbnail
		// stays visible.
		view.setImageDrawable(null);
	}

	@Override
	protected Bitmap scanFileToBitmap(String filePath) {
		int screenWidth = DeviceInfo.getScreenWidth();
		// Integer division runs before Math.round, so 1080 px gives 360 and 1000 px gives 333.
		int photoWidth = Math.round(screenWidth/3);
		return ImageUtils.scalePicture(filePath,
				photoWidth);
	}

}
