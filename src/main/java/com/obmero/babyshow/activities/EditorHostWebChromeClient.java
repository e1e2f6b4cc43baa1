/*
 * Watches page loading in the editor host page's web view. Once progress reaches 100, it sends the
 * handler the message that hides the progress view.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class EditorHostWebChromeClient extends WebChromeClient {
    private EditorHostPageActivity activity;

    EditorHostWebChromeClient(EditorHostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {      
        if (100 == newProgress) {
            activity.handler.sendEmptyMessage(EditorHostPageActivity.WEBVIEW);
        }
        super.onProgressChanged(view, newProgress);
    }
}
