package com.obmero.babyshow.activities;

import android.support.v4.view.ViewPager;

/**
 * Only page selection matters here, where it moves the page indicator; the scroll callbacks do
 * nothing.
 */
final class SquareNewPageChangeListener implements ViewPager.OnPageChangeListener {

	private SquareNewActivity activity;

	SquareNewPageChangeListener(SquareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		this.activity.selectDot(arg0);
	}

}
