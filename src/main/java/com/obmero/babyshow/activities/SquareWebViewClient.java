/*
 * Logs each finished page URL and keeps every link inside the current WebView by loading it there
 * and returning true. With the no-argument constructor private, instances come only through the
 * byte constructor.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class SquareWebViewClient extends WebViewClient {

    private SquareWebViewClient() {}

    // Package-visible entry point; the marker argument is unused.
    SquareWebViewClient(byte marker) {
        this();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        DebugUtils.print("url", url);
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
