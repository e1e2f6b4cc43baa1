/*
 * Click handler that opens emotion panel 0 of the new post activity through
 * NewPostActivity.showEmotionPanel.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ShowPanelZeroClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	ShowPanelZeroClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		NewPostActivity.showEmotionPanel(activity, 0);
	}

}
