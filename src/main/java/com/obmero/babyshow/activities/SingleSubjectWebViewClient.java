/*
 * Logs each finished URL and treats a page whose URL holds both oauth_token and oauth_verifier as
 * the end of an authorization flow. That URL goes back to the caller as RESULT_OK intent data, and
 * the activity finishes. Every link is loaded inside the same WebView.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class SingleSubjectWebViewClient extends WebViewClient {

    private SingleSubjectActivity activity;

    SingleSubjectWebViewClient(SingleSubjectActivity activity) {
        this.activity = activity;
    }

    // Package-visible entry point; the marker argument is unused.
    SingleSubjectWebViewClient(SingleSubjectActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        DebugUtils.print("url", url);
        super.onPageFinished(view, url);
        // Both substrings are required; a URL carrying only oauth_token leaves the page open.
        if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
            Intent result = new Intent();
            result.setData(Uri.parse(url));
            this.activity.setResult(Activity.RESULT_OK, result);
            this.activity.finish();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

}
