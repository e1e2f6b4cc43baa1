/*
 * Each click starts DailySelectedActivity with an explicit intent from the personal screen held
 * since construction; no extras are passed and no result is awaited.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the daily selected posts from the personal page.
 */
final class DailyRecommendClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	DailyRecommendClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, DailySelectedActivity.class);
		activity.startActivity(intent);
	}
}
