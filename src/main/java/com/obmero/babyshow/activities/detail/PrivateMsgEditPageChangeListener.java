package com.obmero.babyshow.activities.detail;

import android.support.v4.view.ViewPager;

final class PrivateMsgEditPageChangeListener implements ViewPager.OnPageChangeListener {

	private PrivateMsgEditActivity activity;

	PrivateMsgEditPageChangeListener(PrivateMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	/**
	 * The selected page's dot is marked.
	 */
	@Override
	public void onPageSelected(int arg0) {
		PrivateMsgEditActivity.selectEmojiTab(activity, arg0);
	}

}
