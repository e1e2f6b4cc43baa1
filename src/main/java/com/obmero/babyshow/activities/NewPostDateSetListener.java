/*
 * First step of picking a post's date and time: it stores the chosen date as yyyy-MM-dd in
 * shareContent, then opens dialog 2 for the time.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class NewPostDateSetListener implements DatePickerDialog.OnDateSetListener {

	public NewPostDateSetListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		// monthOfYear starts at 0, so month 11 with day 3 gives a string ending in -12-03.
		activity.shareContent = new StringBuilder(String.valueOf(year)).append("-").append(NewPostActivity.formatTwoDigits(monthOfYear + 1))
				.append("-").append(NewPostActivity.formatTwoDigits(dayOfMonth)).toString();

		// time picker dialog
		activity.showDialog(2);
		return;
	}

}
