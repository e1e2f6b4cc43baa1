/*
 * Watches page-load progress in the hot essay web view. At 100 percent it sends a WEBVIEW message
 * to the activity's handler, which hides the spinner and shows the refresh button.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HotEssayChromeClient extends WebChromeClient {

    private HotEssayActivity activity;

    HotEssayChromeClient(HotEssayActivity hotEssayActivity) {
        this.activity = hotEssayActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (100 == newProgress) {
            this.activity.handler.sendEmptyMessage(HotEssayActivity.WEBVIEW);
        }
        super.onProgressChanged(view, newProgress);
    }
}
