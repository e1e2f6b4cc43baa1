/*
 * Closes the printing manager screen on click.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrintingManagerFinishClickListener implements View.OnClickListener {

	private PrintingManagerActivity activity;

	PrintingManagerFinishClickListener(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
