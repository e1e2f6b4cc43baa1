/*
 * Second step after the date listener: it joins the date held in shareContent with the chosen time
 * into a full timestamp and shows the date on screen.
 */
package com.obmero.babyshow.activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class NewPostTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private NewPostActivity activity;

	public NewPostTimeSetListener(NewPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
		// shareContent must already hold the date; hour 9 and minute 5 give a string ending in "
		// 09:05:00".
		activity.sharePath = new StringBuilder(String.valueOf(activity.shareContent)).append(" ").append(NewPostActivity.formatTwoDigits(hourOfDay))
				.append(":").append(NewPostActivity.formatTwoDigits(minute)).append(":00").toString();

		activity.dateTextView.setText(activity.shareContent);

		// makeTime is replaced only when the new timestamp differs from it.
		if (!activity.sharePath.equals(activity.makeTime)) {
			activity.makeTime = activity.sharePath;
		}
		return;
	}

}
