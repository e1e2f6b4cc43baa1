/*
 * Closes the print screen on click.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrintActivityFinishClickListener implements View.OnClickListener {

	private PrintActivity activity;

	PrintActivityFinishClickListener(PrintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
