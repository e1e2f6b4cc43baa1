/*
 * Holds the record activity and, for any click, calls its gotoNewPost; the clicked view is
 * ignored.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Opens a new post with resource type 3.
 */
final class ModeThreeClickListener implements View.OnClickListener {
    private RecordActivity activity;

    ModeThreeClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.gotoNewPost(3);
    }
}
