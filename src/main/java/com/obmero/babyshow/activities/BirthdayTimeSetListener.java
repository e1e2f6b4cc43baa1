/*
 * Applies a picked time to the baby chosen by BirthdayPickerClickListener, then clears that
 * selection.
 */
package com.obmero.babyshow.activities;

import android.app.TimePickerDialog.OnTimeSetListener;
import android.widget.TimePicker;

/**
 * 宝宝生日设置
 * 
 */
final class BirthdayTimeSetListener implements OnTimeSetListener {
	private CompleteBabyProfileActivity activity;
	
	BirthdayTimeSetListener(CompleteBabyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// babyBirthday is babyName, a space, and hour:minute, with each number passed through
		// addZero. The stored birthday appends ":00" for seconds.
		activity.babyBirthday = activity.babyName + " " + CompleteBabyProfileActivity.addZero(hourOfDay) + ":"
				+ CompleteBabyProfileActivity.addZero(minute);

		if (!(activity.babyBirthday + ":00").equals(activity.selectedBaby.getBirthday())) {
			activity.selectedBaby.setBirthday(activity.babyBirthday + ":00");
			activity.titleText.setText(activity.babyBirthday);
			int babyId = activity.selectedBaby.getId();

			// Only existing babies whose birthday changed go into babyViews.
			// BabySaveResultRunnable later passes those ids to activateBabyMemorabilia.
			if (babyId > 0) {
				activity.babyViews.add(babyId);
			}
		}

		activity.selectedBaby = null;
		activity.titleText = null;
	}
}
