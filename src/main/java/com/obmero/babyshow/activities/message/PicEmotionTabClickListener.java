/*
 * Click handler set on the icon stored as emotionTabIcon; it calls showTab(1), which shows the
 * text emoticon pager.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;

final class PicEmotionTabClickListener implements View.OnClickListener {

	PicEmotionTabClickListener(
			PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	private PrivateMessageSession session;

	@Override
	public final void onClick(View v) {
		session.showTab(1);
	}
}
