package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Opens the record actions for this activity.
 */
final class RecordActionClickListener implements View.OnClickListener {
    private RecordActivity activity;

    RecordActionClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        RecordActivity.showRecordActions(activity);
    }
}
