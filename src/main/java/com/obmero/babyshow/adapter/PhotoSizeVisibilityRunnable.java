/*
 * Hides the target when the photo meets the adapter's minimum size in either orientation, and
 * shows it otherwise.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class PhotoSizeVisibilityRunnable implements Runnable {
	private final int width;
	private final int height;
	private final View target;
	private PhotoSizeCallback owner;

	PhotoSizeVisibilityRunnable(
			final PhotoSizeCallback owner,
			final int width,
			final int height,
			final View target) {
		this.owner = owner;
		this.width = width;
		this.height = height;
		this.target = target;
	}

	@Override
	public final void run() {
		// For example, with minimums of 800 by 600, a 600 by 900 photo passes the rotated test
		// (600 >= 600 and 900 >= 800), so the view is hidden.
		if (width >= owner.adapter.minWidth && height >= owner.adapter.minHeight || width >= owner.adapter.minHeight
				&& height >= owner.adapter.minWidth) {
			target.setVisibility(View.GONE);
		} else {
			target.setVisibility(View.VISIBLE);
		}
	}
}
