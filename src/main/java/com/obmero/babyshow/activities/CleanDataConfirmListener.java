/*
 * Click listener that starts the data cleanup in CleanDataActivity for whatever startDate the
 * activity holds.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CleanDataConfirmListener implements View.OnClickListener {
	
	private CleanDataActivity activity;

	CleanDataConfirmListener(CleanDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// startDate is set by CleanDataDateSetListener; if no date was picked, the activity's
		// existing value is used.
		activity.cleanData(activity.startDate);
	}
}
