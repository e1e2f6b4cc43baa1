/*
 * Links the flipper's ViewPager to the flipper. Every scroll callback calls clearPendingTime, so a
 * drag reaches it many times.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class FlipperPageChangeListener implements ViewPager.OnPageChangeListener {

	private ImageFlipper flipper;

	FlipperPageChangeListener(ImageFlipper flipper) {
		this.flipper = flipper;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Called on every scroll frame, not once per swipe.
		flipper.clearPendingTime();
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {
		Object obj = flipper.images.get(position);
		if (obj == null) {
			return;
		}
	}
}
