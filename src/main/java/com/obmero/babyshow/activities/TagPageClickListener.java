/*
 * Tab click handler: the clicked view's tag must hold an Integer page index, or the cast fails.
 * That index selects the emotion page to show and moves the indicator to it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class TagPageClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	TagPageClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		final int pageIndex = (Integer) v.getTag();
		NewPostActivity.showEmotionPage(activity, pageIndex);
		NewPostActivity.selectEmotionIndicator(activity, pageIndex);
	}
}
