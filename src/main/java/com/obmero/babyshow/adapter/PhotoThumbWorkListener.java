/*
 * Image-worker callbacks for remote video thumbnails. The scaled bitmap, a third of the screen
 * width wide, becomes the view's background, and the ic_video icon is drawn over it as the
 * foreground.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.R;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class PhotoThumbWorkListener extends ImageWorkListener {

	/**
	 * 将缩略图显示至视图
	 */
	@Override
	protected void displayDrawable(ImageView view, BitmapDrawable drawable) {
		view.setBackgroundDrawable(drawable);
		// The icon sits in the foreground, over the background thumbnail, and marks the cell as a
		// video.
		view.setImageResource(R.drawable.ic_video);
	}

	@Override
	protected Bitmap scanFileToBitmap(String filePath) {
		int screenWidth = DeviceInfo.getScreenWidth();
		// Uses the same sizing as the photo listener; the int division truncates first, so 1000 px
		// gives 333.
		int photoWidth = Math.round(screenWidth/3);
		return ImageUtils.scalePicture(filePath,
				photoWidth);
	}

}
