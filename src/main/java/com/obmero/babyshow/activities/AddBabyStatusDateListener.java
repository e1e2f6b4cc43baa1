/*
 * Date-picker callback for the add-status screen. It stores the picked date on the activity, marks
 * a date change when an existing status gets a different date, and shows the date.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

final class AddBabyStatusDateListener implements DatePickerDialog.OnDateSetListener {
	private AddBabyStatusActivity activity;
	
	AddBabyStatusDateListener(AddBabyStatusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months start at 0, so March arrives as 2 and is formatted as 3.
		this.activity.dateStr = DateUtils.getFormmattedDate(year, (monthOfYear + 1), dayOfMonth);
		// A new entry has a null status and nothing to compare, so only dateStr and the text are
		// updated.
		if ((this.activity.status != null)) {
			boolean datesEqual = StringUtils.equals(this.activity.dateStr, DateUtils.getFormmattedDate(this.activity.status.getCreateTime()));
			if (! datesEqual) {
				AddBabyStatusActivity.markDateChanged(this.activity);
			}
		} 
		this.activity.dateText.setText(this.activity.dateStr);
	}

}
