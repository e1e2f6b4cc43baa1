/*
 * Calls activity.initViews on click to rebuild the personal screen, the same action
 * RefreshClickListener performs.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	RetryClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.initViews();
	}
}
