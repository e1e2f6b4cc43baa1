/*
 * Web view client for the hot essay activity that keeps all navigation inside the web view. Once a
 * finished page's URL carries both oauth_token and oauth_verifier, that URL becomes the activity's
 * OK result and the activity closes.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class OAuthWebViewClient2 extends WebViewClient {

    private HotEssayActivity activity;

    private OAuthWebViewClient2(HotEssayActivity hotEssayActivity) {
        this.activity = hotEssayActivity;
    }

    OAuthWebViewClient2(HotEssayActivity hotEssayActivity, byte marker) {
        this(hotEssayActivity);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        DebugUtils.print("url", url);
        super.onPageFinished(webView, url);
        // Both parameters must appear; for example, a URL that has only oauth_token keeps the page
        // open.
        if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
