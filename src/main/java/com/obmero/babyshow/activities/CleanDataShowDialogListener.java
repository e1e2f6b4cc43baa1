/*
 * Click listener that asks CleanDataActivity to show its dialog with id 1.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CleanDataShowDialogListener implements View.OnClickListener {
	
	private CleanDataActivity activity;

	CleanDataShowDialogListener(CleanDataActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
