/*
 * Moves the emoji tab marker when the emoji ViewPager settles on a page. Scroll events are
 * ignored.
 */
package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class PrivateMsgEditPageChangeListener implements ViewPager.OnPageChangeListener {

	private PrivateMsgEditActivity activity;

	PrivateMsgEditPageChangeListener(PrivateMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	/**
	 * The selected page's dot is marked.
	 */
	@Override
	public void onPageSelected(int position) {
		// Only the tab marker changes here, because the swipe has already changed the page.
		PrivateMsgEditActivity.selectEmojiTab(activity, position);
	}

}
