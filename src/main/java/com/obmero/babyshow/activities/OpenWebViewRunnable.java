/*
 * Runnable that opens OpenWebViewActivity for the given url from the login activity and expects a
 * result back.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;

import com.obmero.babyshow.activities.detail.OpenWebViewActivity;

final class OpenWebViewRunnable implements Runnable {

    private final String url;
    private LoginV2Activity activity;

    OpenWebViewRunnable(LoginV2Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, OpenWebViewActivity.class);
        intent.putExtra("url", url);
        // Request code 1 identifies this screen's result when it returns to the login activity.
        activity.startActivityForResult(intent, 1);
    }
}
