/*
 * Rebuilds the personal screen by calling activity.initViews again; RetryClickListener does
 * exactly the same.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	RefreshClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.initViews();
	}
}
