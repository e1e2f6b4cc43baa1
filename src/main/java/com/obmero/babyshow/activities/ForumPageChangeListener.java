/*
 * Page listener for the forum post's picture emotion pager that only reacts to page selection,
 * moving the indicator to the selected position; both scroll callbacks are left empty.
 */
package com.obmero.babyshow.activities;

import android.support.v4.view.ViewPager;

final class ForumPageChangeListener implements ViewPager.OnPageChangeListener {

	private NewForumPost activity;

	ForumPageChangeListener(final NewForumPost newForumPost) {
		activity = newForumPost;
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
		activity.selectPicEmotionIndicator(position);

	}

}
