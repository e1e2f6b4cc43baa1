/*
 * Completes the baby's birthday after a time is picked, joining the date held in provinceName with
 * hour and minute into cityName and storing it with ':00' seconds. A new baby always takes the
 * value. An existing baby takes it only when it differs from the original birthday, and that case
 * also calls markDataModified, markForceExit and CacheService.deleteSameAgeUser for the current
 * user.
 */
package com.obmero.babyshow.activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.services.CacheService;

final class BabyBirthTimeSetListener2 implements TimePickerDialog.OnTimeSetListener {

    private BabyProfileActivity activity;

    BabyBirthTimeSetListener2(BabyProfileActivity ownerActivity) {
        activity = ownerActivity;
    }

    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With provinceName 'D' and formatted parts '09' and '07', cityName becomes 'D 09:07' and
        // the stored birthday 'D 09:07:00'.
        activity.cityName = (new StringBuilder(String.valueOf(activity.provinceName))).append(" ").append(BabyProfileActivity.formatTwoDigits(hourOfDay)).append(":").append(BabyProfileActivity.formatTwoDigits(minute)).toString();
        // For a new baby nothing is compared and nothing is marked modified.
        if(activity.isNewBaby) {
            activity.newBaby.setBirthday((new StringBuilder(String.valueOf(activity.cityName))).append(":00").toString());
            activity.birthdayView.setText(activity.cityName);
            Config.setBirthday((new StringBuilder(String.valueOf(activity.cityName))).append(":00").toString(), String.valueOf(activity.babyId));
        } else
        if(!(activity.cityName + ":00").equals(activity.originalBaby.getBirthday())) {
            // A new birthday marks the data modified and has the baby's memorabilia activated
            // again after the update, since they are dated from the birthday.
            BabyProfileActivity.markDataModified(activity);
            BabyProfileActivity.markForceExit(activity);
            activity.birthdayView.setText(activity.cityName);
            activity.editingBaby.setBirthday((new StringBuilder(String.valueOf(activity.cityName))).append(":00").toString());
            Config.setBirthday((new StringBuilder(String.valueOf(activity.cityName))).append(":00").toString(), String.valueOf(activity.babyId));
            CacheService.deleteSameAgeUser(Integer.valueOf(Config.getUserId()));
        }
    }
}
