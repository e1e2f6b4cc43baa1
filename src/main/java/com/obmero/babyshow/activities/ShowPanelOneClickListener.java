/*
 * Click handler that opens emotion panel 1 of the new post activity through
 * NewPostActivity.showEmotionPanel.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ShowPanelOneClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	ShowPanelOneClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		NewPostActivity.showEmotionPanel(activity, 1);
	}

}
