/*
 * Keeps the ad pager's dot indicator in step with the pager. Each page selection calls selectDot
 * with the new position, while the scroll callbacks do nothing.
 */
package com.obmero.babyshow.activities;

import android.support.v4.view.ViewPager;

final class SquareNewPageChangeListener implements ViewPager.OnPageChangeListener {

	private SquareNewActivity activity;

	SquareNewPageChangeListener(SquareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageSelected(int position) {
		this.activity.selectDot(position);
	}

}
