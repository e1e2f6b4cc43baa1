/*
 * Shows each loaded bitmap as the image view's background and clears its foreground drawable. Only
 * the background image is then visible.
 */
package com.obmero.babyshow.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.obmero.babyshow.lib.ImageWorkListener;

final class BackgroundImageListener extends ImageWorkListener {
	BackgroundImageListener() {
	}

	@Override
	protected final void displayDrawable(
			final ImageView imageView,
			final BitmapDrawable drawable) {
		imageView.setBackgroundDrawable(drawable);
		imageView.setImageDrawable(null);
	}
}
