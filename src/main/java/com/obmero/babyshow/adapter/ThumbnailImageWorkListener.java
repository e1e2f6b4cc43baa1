/*
 * Image loader hook for video thumbnails: the bitmap, scaled with a quarter of the screen width as
 * in PictureImageWorkListener, becomes the view's background with the play button drawable as its
 * image.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ThumbnailImageWorkListener extends ImageWorkListener {

	@Override
	protected final void displayDrawable(ImageView imageView,
			BitmapDrawable drawable) {
		imageView.setBackgroundDrawable(drawable);
		imageView.setImageResource(R.drawable.video_play_bt);
	}

	@Override
	protected final Bitmap scanFileToBitmap(String path) {
		return ImageUtils.scalePicture(path,
				Math.round(DeviceInfo.getScreenWidth() / 4));
	}
}
