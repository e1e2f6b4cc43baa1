/*
 * Keeps the theme wall's indicator dots and lastPage in step with the pager. It also pauses image
 * loading while a swipe is settling.
 */
package com.obmero.babyshow.activities.wall;

import android.support.v4.view.ViewPager;

final class ThemePageChangeListener implements ViewPager.OnPageChangeListener {

    private ThemeWallFlipper flipper;

    ThemePageChangeListener(ThemeWallFlipper themeWallFlipper) {
	this.flipper = themeWallFlipper;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
	// Only the settling state pauses the image worker; the idle and dragging states both resume
	// it.
	if (state == ViewPager.SCROLL_STATE_SETTLING) {
	    flipper.getImageWorker().setPauseWork(true);
	} else {
	    flipper.getImageWorker().setPauseWork(false);
	}

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
	ThemeWallFlipper.selectIndicator(flipper, position);
	// lastPage is the page that the next resume-time reload returns to.
	flipper.lastPage = position;
    }

}
