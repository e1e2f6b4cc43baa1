/*
 * Keeps every link inside the WebView and checks each finished load for an OAuth callback. Once a
 * URL carries both oauth_token and oauth_verifier, it becomes the data of the OK result and the
 * activity finishes.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class OAuthWebViewClient3 extends WebViewClient {

    private MigeSubjectActivity activity;

    OAuthWebViewClient3(MigeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DebugUtils.print("url", url);
        super.onPageFinished(view, url);
        String urlPrefix = "oauth_token";
        String codeWord = "oauth_verifier";
        // These are plain substring checks, so both names may appear anywhere in the URL.
        if (url.contains(urlPrefix) && url.contains(codeWord)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
