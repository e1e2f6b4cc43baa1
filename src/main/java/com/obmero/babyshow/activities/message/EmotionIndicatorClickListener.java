/*
 * Click handler for the page dots under the text emoticon pager: it turns the pager to the tapped
 * dot's page and moves the disabled dot, which marks the current page, to that dot.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;

final class EmotionIndicatorClickListener implements View.OnClickListener {

	private PrivateMessageSession session;

	EmotionIndicatorClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	@Override
	public final void onClick(View view) {
		// The tag holds the page index stored on each dot when the dots were created.
		int pos = (Integer) view.getTag();
		if (pos >= 0 && pos < session.emotionPageCount) {
			session.emotionPager.setCurrentItem(pos);
		}

		// Whichever of this block and EmotionPageListener runs first updates the dots; the other
		// then finds the index already equal and does nothing.
		if (pos >= 0 && pos <= session.emotionPageCount - 1) {
			if (session.emotionPageIndex != pos) {
				session.emotionDots[session.emotionPageIndex].setEnabled(true);
				session.emotionDots[pos].setEnabled(false);
				session.emotionPageIndex = pos;
			}
		}
	}
}
