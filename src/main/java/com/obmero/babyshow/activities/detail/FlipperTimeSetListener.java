/*
 * Turns a time picked in the dialog into date-time text. The text is applied to the flipper's
 * current image and label only when it differs from the stored make time.
 */
package com.obmero.babyshow.activities.detail;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class FlipperTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private ImageFlipper flipper;

	FlipperTimeSetListener(ImageFlipper flipper) {
		this.flipper = flipper;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// The text is sourceUrl, a space, the hour and minute each passed through formatTwoDigits,
		// then a fixed ":00" for seconds.
		flipper.cacheKey = new StringBuilder(flipper.sourceUrl).append(" ").append(ImageFlipper.formatTwoDigits(hourOfDay)).append(":")
				.append(ImageFlipper.formatTwoDigits(minute)).append(":00").toString();
		// 仅当时间有变化时才更新
		if (!flipper.cacheKey.equals(flipper.makeTimeStr)) {
			// refreshMakeTime runs before the image and the label take the new text.
			flipper.refreshMakeTime();
			flipper.currentImage.setDateTakenStr(flipper.cacheKey);
			flipper.makeTimeView.setText(new StringBuilder("发生于").append(flipper.cacheKey).toString());
		}
	}

}
