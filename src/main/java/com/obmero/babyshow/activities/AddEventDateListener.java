/*
 * Date-picker callback that stores the chosen date as a formatted string in eventDate and shows it
 * in the date text.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obmero.babyshow.utils.DateUtils;

final class AddEventDateListener implements DatePickerDialog.OnDateSetListener {
	private AddEventActivity activity;
	
	AddEventDateListener(AddEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear starts at 0, so 1 is added before formatting; January arrives as 0.
		this.activity.eventDate = DateUtils.getFormmattedDate(year, (monthOfYear + 1), dayOfMonth);
		this.activity.dateText.setText(this.activity.eventDate);
	}

}
