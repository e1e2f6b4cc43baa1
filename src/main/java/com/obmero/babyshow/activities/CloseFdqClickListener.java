/*
 * Hides the activity's fdq panel and records in Config, through setCloseFdqByHand(true), that it
 * was closed by hand.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;

final class CloseFdqClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	CloseFdqClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.fdqPanelCloseView.setVisibility(View.GONE);
		Config.setCloseFdqByHand(true);
	}
}
