package com.obmero.babyshow.activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Appends the picked time to the stored date and saves it as the post time.
 */
final class NewPostTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private NewPostActivity activity;

	public NewPostTimeSetListener(NewPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
		// Seconds are always ":00". If shareTitle is null this starts with "null".
		activity.shareSubtitle = new StringBuilder(String.valueOf(activity.shareTitle)).append(" ").append(NewPostActivity.padTwoDigits(hourOfDay))
				.append(":").append(NewPostActivity.padTwoDigits(minute)).append(":00").toString();

		// Only the date part is shown, not the time.
		activity.dateTextView.setText(activity.shareTitle);

		// After this block makeTime always equals shareSubtitle.
		if (!activity.shareSubtitle.equals(activity.makeTime)) {
			activity.makeTime = activity.shareSubtitle;
		}
		return;
	}

}
