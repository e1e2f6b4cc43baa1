package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Passes mode 1 to setMode.
 */
final class ModeOneClickListener implements View.OnClickListener {
    private RecordActivity activity;

    ModeOneClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        RecordActivity.setMode(activity, 1);
    }
}
