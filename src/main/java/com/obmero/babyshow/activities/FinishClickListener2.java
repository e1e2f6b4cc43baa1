/*
 * Closes the PhotoImportActivity on click by calling finish(), returning to whatever screen
 * started it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	private PhotoImportActivity activity;

	FinishClickListener2(PhotoImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
