package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Opens the screen for adding a baby status record.
 */
final class RecordActionClickListener implements View.OnClickListener {
    private RecordActivity activity;

    RecordActionClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.gotoAddBabyStatus();
    }
}
