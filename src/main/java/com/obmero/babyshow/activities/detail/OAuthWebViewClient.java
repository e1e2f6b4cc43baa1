/*
 * Web client for an OAuth sign-in page. It keeps every link inside the WebView. Once a finished
 * page's URL carries both oauth_token and oauth_verifier, it sends that URL back to the caller as
 * the RESULT_OK data and closes the activity.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class OAuthWebViewClient extends WebViewClient {

    private ActWebViewDetailActivity activity;

    private OAuthWebViewClient(final ActWebViewDetailActivity activity) {
        super();
        this.activity = activity;
    }

    // Package-visible entry point to the private constructor
    OAuthWebViewClient(final ActWebViewDetailActivity activity, final byte marker) {
        this(activity);
    }

    @Override
    public final void onPageFinished(final WebView web, final String url) {

        DebugUtils.print("url", url);
        super.onPageFinished(web, url);
        // Both parameter names must appear in the URL; a page carrying only one of them counts as
        // an intermediate step, and the activity stays open.
        if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
            final Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }

    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning true after loading the URL into the same view stops the system from passing
        // the link to an outside browser.
        view.loadUrl(url);
        return true;
    }

}
