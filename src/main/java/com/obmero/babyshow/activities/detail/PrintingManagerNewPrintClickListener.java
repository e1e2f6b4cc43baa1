/*
 * Starts PrintActivity from the printing manager on click. It passes no extras.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.view.View;

final class PrintingManagerNewPrintClickListener implements View.OnClickListener {

	private PrintingManagerActivity activity;

	PrintingManagerNewPrintClickListener(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent nameIntent = new Intent();
		nameIntent.setClass(activity, PrintActivity.class);
		activity.startActivity(nameIntent);
	}

}
