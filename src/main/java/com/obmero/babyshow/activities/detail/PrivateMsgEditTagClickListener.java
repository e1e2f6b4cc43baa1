/*
 * Shows the picture emoji page for a tapped tab. The tag must be an Integer.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrivateMsgEditTagClickListener implements View.OnClickListener {

	private PrivateMsgEditActivity activity;

	PrivateMsgEditTagClickListener(PrivateMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int picPos = (Integer) v.getTag();
		// The tab is marked before its page is shown.
		PrivateMsgEditActivity.selectPicTab(activity, picPos);
		PrivateMsgEditActivity.showPicEmojiPage(activity, picPos);
	}

}
