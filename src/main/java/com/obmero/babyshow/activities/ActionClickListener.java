/*
 * Click handler that asks the owning NewPostActivity to show its baby chooser; the activity
 * reference is its only state.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	ActionClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showBabyChooser();
	}

}
