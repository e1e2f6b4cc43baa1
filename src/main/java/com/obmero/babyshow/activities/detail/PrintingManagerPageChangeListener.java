/*
 * Keeps the ad pager's dot row in step with swipes. Only page selection is handled; scroll events
 * are ignored.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class PrintingManagerPageChangeListener implements ViewPager.OnPageChangeListener {

	private PrintingManagerActivity activity;

	PrintingManagerPageChangeListener(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {
		// A swipe moves the dot to the page shown.
		PrintingManagerActivity.updateDotViews(activity, position);
	}

}
