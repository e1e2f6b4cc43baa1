/*
 * On each click, builds a fresh Updater for the activity and asks it to show its update dialog, so
 * no Updater is kept between taps.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.update.Updater;

final class CheckUpdateClickListener implements OnClickListener {
    private MoreActivity activity;

    CheckUpdateClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Updater updater = new Updater(activity);
        updater.showUpdateDialog();
    }

}
