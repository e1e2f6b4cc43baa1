/*
 * Watches page loads in the sign-in web view and ends the hosting activity as soon as a URL
 * carrying an access token starts loading. The full URL goes back as the data of the result
 * intent, so the caller has to parse the token out of it. Every other page load is passed on to
 * the default handling.
 */
package com.obmero.babyshow.activities.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class OAuthPageClient extends WebViewClient {

    private WeiboWebViewActivity activity;

    private OAuthPageClient(WeiboWebViewActivity weiboWebViewActivity) {
        activity = weiboWebViewActivity;
    }

    OAuthPageClient(WeiboWebViewActivity weiboWebViewActivity, byte marker) {
        this(weiboWebViewActivity);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap bitmap) {
        // A plain substring test, so the marker matches wherever it appears in the URL, whether in
        // the query or after a fragment sign.
        if (url.contains("access_token=")) {
            DebugUtils.print("end", url);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            super.onPageStarted(view, url, bitmap);
        }
    }
}
