/*
 * Tab click handler: the clicked view's tag must hold an Integer index, or the cast fails. That
 * index selects the picture emotion page to show and moves its indicator to it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class TagSelectClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	TagSelectClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		final int idx = (Integer) v.getTag();

		NewPostActivity.showPicEmotionPage(activity, idx);
		NewPostActivity.selectPicEmotionIndicator(activity, idx);
	}
}
