/*
 * Opens the web view detail screen for the start activity's url field with no transition
 * animation, then finishes the start activity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;

final class OpenWebviewDetailTask implements Runnable {
    private StartActivity activity;

    OpenWebviewDetailTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent redirect = new Intent();
        redirect.setClass(activity, WebviewDetailActivity.class);
        redirect.putExtra("url", activity.url);
        activity.startActivity(redirect);
        // Zero resource ids mean no enter or exit animation.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
