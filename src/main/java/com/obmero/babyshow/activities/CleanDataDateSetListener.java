/*
 * Date-picker callback for CleanDataActivity. It stores the picked day as a Date in startDate and
 * shows it as year-month-day text in dateText.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obmero.babyshow.utils.DateUtils;

final class CleanDataDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	private CleanDataActivity activity;

	CleanDataDateSetListener(CleanDataActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// The picker's zero-based month 8 becomes 9 here, and the same adjusted month is used for
		// the shown text so the two always agree.
		activity.startDate = DateUtils.getDate(year, month + 1, day);
		String dateText = new StringBuilder().append(year).append("-")
    	  .append(CleanDataActivity.padTwoDigits(month + 1)).append("-")
          .append(CleanDataActivity.padTwoDigits(day)).toString();
		activity.dateText.setText(dateText);
	}
}
