/*
 * Page listener for the new post activity's emotion pager. It moves the emotion tab indicator to
 * each newly selected page; the scroll state and scroll offset callbacks do nothing.
 */
package com.obmero.babyshow.activities;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private NewPostActivity activity;

	TabPageChangeListener(final NewPostActivity newPostActivity) {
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
		NewPostActivity.selectEmotionIndicator(activity, position);
	}
}
