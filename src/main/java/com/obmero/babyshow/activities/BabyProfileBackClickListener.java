/*
 * Checks dataModified on each tap: with unsaved edits it asks first through showUnsavedDialog,
 * otherwise it closes the activity at once.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class BabyProfileBackClickListener implements android.view.View.OnClickListener {

    private BabyProfileActivity activity;

    BabyProfileBackClickListener(BabyProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(activity.dataModified)
            activity.showUnsavedDialog();
        else
            activity.finish();
    }
}
