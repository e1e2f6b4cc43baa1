package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Passes mode 3 to setMode.
 */
final class ModeThreeClickListener implements View.OnClickListener {
    private RecordActivity activity;

    ModeThreeClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        RecordActivity.setMode(activity, 3);
    }
}
