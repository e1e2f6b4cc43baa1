/*
 * Image loader hook for theme wall video cells. It decodes at a quarter of the screen width and
 * shows the result as the background of the stored view, with a play icon drawn on top.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.R;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ThemeWallImageWorkListener extends ImageWorkListener {
	
	private final ImageView imageView;
	
	ThemeWallImageWorkListener (ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected final void displayDrawable(ImageView imageView,
			BitmapDrawable drawable) {
		// Draws on the ImageView given to the constructor, not on the parameter, so the image
		// lands on the view this listener was made for.
		this.imageView.setBackgroundDrawable(drawable);
		this.imageView.setImageResource(R.drawable.play_image_btn_pressed);
	}

	@Override
	protected final Bitmap scanFileToBitmap(String path) {
		// Uses the same quarter-width target as ScaledImageWorkListener, for example 270 on a
		// 1080-pixel screen.
		return ImageUtils.scalePicture(path, Math
				.round(DeviceInfo.getScreenWidth() / 4));
	}

}
