/*
 * Click handler for the dots under the picture emoticon pager: it turns the pager to the tapped
 * dot's page and marks that dot as current by disabling it.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;

final class PicIndicatorClickListener implements View.OnClickListener {

	private PrivateMessageSession session;

	PicIndicatorClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	@Override
	public final void onClick(View view) {
		// The tag is the page index that setupPicIndicators stored on each dot.
		int pos = (Integer) view.getTag();
		if (pos >= 0 && pos < session.picPageCount) {
			session.picPager.setCurrentItem(pos);
		}
		if (pos >= 0 && pos <= session.picPageCount - 1) {
			if (session.picPageIndex != pos) {
				session.picDots[session.picPageIndex].setEnabled(true);
				session.picDots[pos].setEnabled(false);
				session.picPageIndex = pos;
			}
		}
	}
}
