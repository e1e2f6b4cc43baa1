package com.obmero.babyshow.activities;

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

    OAuthWebViewClient2(HotEssayActivity hotEssayActivity, byte b) {
        this(hotEssayActivity);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        DebugUtils.print("url", str);
        super.onPageFinished(webView, str);
        // A finished page whose URL holds both oauth_token and oauth_verifier ends the flow. The
        // URL is returned as result data with RESULT_OK (-1).
        if (str.contains("oauth_token") && str.contains("oauth_verifier")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(str));
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Keeps every navigation inside this WebView instead of handing it to another app.
        webView.loadUrl(str);
        return true;
    }
}
