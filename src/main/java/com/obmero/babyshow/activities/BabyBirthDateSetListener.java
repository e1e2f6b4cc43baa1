/*
 * Receives the date picked for the baby's birthday, stores it in provinceName as year, month and
 * day joined by hyphens, and then opens dialog 2.
 */
package com.obmero.babyshow.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BabyBirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    private BabyProfileActivity activity;

    BabyBirthDateSetListener(BabyProfileActivity activity) {
        this.activity = activity;
    }

    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence monthOfYear + 1: month index 0 is stored as
        // formatTwoDigits(1).
        activity.provinceName = (new StringBuilder(String.valueOf(String.valueOf(year)))).append("-").append(BabyProfileActivity.formatTwoDigits(monthOfYear + 1)).append("-").append(BabyProfileActivity.formatTwoDigits(dayOfMonth)).toString();
        // BabyBirthTimeSetListener2 builds the full birthday from provinceName, so the date is
        // stored before dialog 2 is shown.
        activity.showDialog(2);
    }
}
