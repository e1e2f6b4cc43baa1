/*
 * Page-change listener for the picture emoticon pager that moves the disabled dot to the selected
 * page; the scroll callbacks are left empty.
 */
package com.obmero.babyshow.activities.message;

import android.support.v4.view.ViewPager;

final class PicEmotionPageListener implements ViewPager.OnPageChangeListener {

	PicEmotionPageListener(PrivateMessageSession privateMessageSession) {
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
		// The range check guards picDots; picPageIndex is shared with PicIndicatorClickListener,
		// so whichever runs first updates the dots and the other then sees no change.
		if (position >= 0 && position <= session.picPageCount - 1) {
			if (session.picPageIndex != position) {
				session.picDots[session.picPageIndex].setEnabled(true);
				session.picDots[position].setEnabled(false);
				session.picPageIndex = position;
			}
		}
	}
}
