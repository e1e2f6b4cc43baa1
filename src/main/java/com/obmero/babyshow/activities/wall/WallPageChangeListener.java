/*
 * Keeps the wall pager and its helpers in step: image loading pauses while a swipe settles, and
 * each newly selected page updates the indicators and becomes lastPage.
 */
package com.obmero.babyshow.activities.wall;

import android.support.v4.view.ViewPager;

final class WallPageChangeListener implements ViewPager.OnPageChangeListener {
	private WallFlipper flipper;

	WallPageChangeListener(WallFlipper flipper) {
		this.flipper = flipper;
	}

	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			flipper.getImageWorker().setPauseWork(true);
		} else {
			// Both idle and dragging states resume image work, so it stays paused only during
			// settling.
			flipper.getImageWorker().setPauseWork(false);
		}
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// selectIndicator runs before lastPage is updated, so it still sees the previous page.
		WallFlipper.selectIndicator(flipper, position);
		flipper.lastPage = position;
	}
}
