/*
 * Date-picker callback for CompleteBabyProfileActivity. It writes the chosen date as
 * year-month-day text into the activity's babyName field, then asks the activity to show its
 * dialog with id 2.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BabyBirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	private CompleteBabyProfileActivity activity;
	
	BabyBirthdayDateSetListener(CompleteBabyProfileActivity activity) {
		super();
		this.activity = activity;
	}
    
	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
    	// DatePicker months are zero-based, so picker month 0 becomes 1 before both month and day
    	// pass through addZero.
    	activity.babyName = new StringBuilder().append(year).append("-")
     	  .append(CompleteBabyProfileActivity.addZero(month + 1)).append("-")
           .append(CompleteBabyProfileActivity.addZero(day)).toString();
    	activity.showDialog(2);
	}
}
