/*
 * Switches from the start activity to the recording screen with no transition animation, and
 * finishes the start activity so it leaves the back stack.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;

final class StartRecordTask implements Runnable {
    private StartActivity activity;

    StartRecordTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent redirect = new Intent();
        redirect.setClass(activity, RecordV2Activity.class);
        activity.startActivity(redirect);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
