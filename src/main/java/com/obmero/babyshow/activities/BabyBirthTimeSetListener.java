package com.obmero.babyshow.activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Completes the birthday picked in BabyBirthdayDateSetListener2 with the birth time.
 */
final class BabyBirthTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private AddBabyProfileActivity activity;

	BabyBirthTimeSetListener(AddBabyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// babyName holds the date text from the date picker.
		activity.babyBirthday = new StringBuilder(String.valueOf(activity.babyName)).append(" ")
				.append(AddBabyProfileActivity.padTwoDigits(hourOfDay)).append(":")
				.append(AddBabyProfileActivity.padTwoDigits(minute)).toString();
		activity.babyProfile.setBirthday(activity.babyBirthday + ":00");
		activity.dateView.setText(activity.babyBirthday);
	}
}
