/*
 * Page listener for the new post activity's picture emotion pager. It moves the picture emotion
 * indicator to each selected page; the two scroll callbacks do nothing.
 */
package com.obmero.babyshow.activities;

import android.support.v4.view.ViewPager;

final class ViewPagerSelectListener implements ViewPager.OnPageChangeListener {

	private NewPostActivity activity;

	ViewPagerSelectListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageScrolled(final int position,
			final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(final int position) {
		NewPostActivity.selectPicEmotionIndicator(activity, position);
	}

}
