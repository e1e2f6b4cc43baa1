/*
 * Date-picker callback for the add-memorabilia screen. It stores the picked date as a formatted
 * string in doDate and shows it in the date text.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obmero.babyshow.utils.DateUtils;

final class AddMemorabiliaDateListener implements DatePickerDialog.OnDateSetListener {
	private AddMemorabiliaActivity activity;
	
	AddMemorabiliaDateListener(AddMemorabiliaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's month starts at 0, so 1 is added before formatting.
		this.activity.doDate = DateUtils.getFormmattedDate(year, (monthOfYear + 1), dayOfMonth);
		this.activity.dateText.setText(this.activity.doDate);
	}

}
