package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrivateMsgEditItemClickListener implements View.OnClickListener {

	private PrivateMsgEditActivity activity;

	PrivateMsgEditItemClickListener(PrivateMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer. The dot is selected before the page is shown.
		int position = (Integer) v.getTag();
		PrivateMsgEditActivity.selectEmojiTab(activity, position);
		PrivateMsgEditActivity.showEmojiPage(activity, position);
	}

}
