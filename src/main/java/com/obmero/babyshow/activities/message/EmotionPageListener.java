/*
 * Page-change listener for the text emoticon pager that keeps the row of dots in step with the
 * shown page; only page selection is handled and the scroll callbacks are left empty.
 */
package com.obmero.babyshow.activities.message;

import android.support.v4.view.ViewPager;

final class EmotionPageListener implements ViewPager.OnPageChangeListener {

	EmotionPageListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	private PrivateMessageSession session;

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// The old dot is re-enabled before the new one is disabled, and the shared index is
		// updated so EmotionIndicatorClickListener works from the same state.
		if (position >= 0 && position <= session.emotionPageCount - 1) {
			if (session.emotionPageIndex != position) {
				session.emotionDots[session.emotionPageIndex].setEnabled(true);
				session.emotionDots[position].setEnabled(false);
				session.emotionPageIndex = position;
			}
		}
	}
}
