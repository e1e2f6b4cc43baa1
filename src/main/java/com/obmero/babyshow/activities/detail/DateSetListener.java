/*
 * Turns the date chosen in a DatePickerDialog into a year-month-day string stored in the flipper's
 * sourceUrl, then shows the flipper's dialog number 2.
 */
package com.obmero.babyshow.activities.detail;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private ImageFlipper flipper;

    DateSetListener(ImageFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so monthOfYear + 1 turns January (0) into 1.
        this.flipper.sourceUrl = (String.valueOf(year) + "-" + ImageFlipper.formatTwoDigits(monthOfYear + 1) + "-" + ImageFlipper.formatTwoDigits(dayOfMonth));
        this.flipper.showDialog(2);
    }
}
