/*
 * Handles the date chosen for a baby profile: it builds a yyyy-MM-dd string, then either stores it
 * as the birthday at midnight or opens the next dialog, depending on the date view's tag.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BabyBirthdayDateSetListener2 implements DatePickerDialog.OnDateSetListener {

	private AddBabyProfileActivity activity;

	public BabyBirthdayDateSetListener2(AddBabyProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 *
	 * 点击年月日完成按钮
	 */
	@Override
	public final void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
		// DatePicker months start at 0, so month + 1 is padded; month 0 with day 5 ends in -01-05.
		activity.babyName = new StringBuilder(String.valueOf(year)).append("-").append(AddBabyProfileActivity.padTwoDigits(month + 1)).append("-")
				.append(AddBabyProfileActivity.padTwoDigits(dayOfMonth)).toString();

		// The tag must be a Boolean, since a null tag fails on unboxing. When true, the time is
		// fixed at 00:00 and the model gets an extra ":00" for seconds; otherwise dialog 2 is
		// shown.
		if ((Boolean) activity.dateView.getTag()) {
			activity.babyBirthday = new StringBuilder(String.valueOf(activity.babyName)).append(" ").append(AddBabyProfileActivity.padTwoDigits(0)).append(":")
					.append(AddBabyProfileActivity.padTwoDigits(0)).toString();
			// 保存到模型对象中
			activity.babyProfile.setBirthday(activity.babyBirthday + ":00");
			activity.dateView.setText(activity.babyName);
		} else {

			// time picker dialog
			activity.showDialog(2);
		}

		return;
	}
}
