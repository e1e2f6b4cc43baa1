/*
 * Click handler set on the icon stored as picTabIcon; it calls showTab(0), which shows the picture
 * emoticon pager.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;

final class EmotionTabClickListener implements View.OnClickListener {

	EmotionTabClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	private PrivateMessageSession session;

	@Override
	public final void onClick(View v) {
		session.showTab(0);
	}
}
