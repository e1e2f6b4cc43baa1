package com.obmero.babyshow.activities.message;

import android.support.v4.view.ViewPager;

final class PicEmotionPageListener implements ViewPager.OnPageChangeListener {

	PicEmotionPageListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}  
	
	private PrivateMessageSession session;

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		// Moves the disabled (current) dot from the old page to the selected one. Out-of-range
		// positions and reselecting the current page change nothing.
		if (arg0 >= 0 && arg0 <= session.picPageCount - 1) {
			if (session.picPageIndex != arg0) {
				session.picDots[session.picPageIndex].setEnabled(true);
				session.picDots[arg0].setEnabled(false);
				session.picPageIndex = arg0;
			}
		}
	}
}
