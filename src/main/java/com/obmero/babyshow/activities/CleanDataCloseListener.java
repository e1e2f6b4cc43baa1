/*
 * Click listener that closes CleanDataActivity by calling finish on it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CleanDataCloseListener implements View.OnClickListener {
	
	private CleanDataActivity activity;

	CleanDataCloseListener(CleanDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
