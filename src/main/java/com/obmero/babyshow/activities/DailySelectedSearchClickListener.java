package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens search without finishing the daily-selected screen, so back returns to it.
 */
final class DailySelectedSearchClickListener implements OnClickListener {
    private DailySelectedActivity activity;

    DailySelectedSearchClickListener(DailySelectedActivity param) {
        this.activity = param;
    }

    @Override
    public final void onClick(View paramAnonymousView) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, SearchV2Activity.class);
        this.activity.startActivity(localIntent);
    }

}
