/*
 * Watches WebView load progress. When progress reaches 100, it sends message 1 to the activity's
 * handler; lower values send nothing.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressListener extends WebChromeClient {

    private MigeSubjectActivity activity;

    WebProgressListener(MigeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (100 == newProgress) {
            activity.handler.sendEmptyMessage(1);
        }
        super.onProgressChanged(view, newProgress);
    }
}
