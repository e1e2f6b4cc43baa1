/*
 * Close button handler that finishes the sign-in web view activity without setting a result of its
 * own.
 */
package com.obmero.babyshow.activities.share;

import android.view.View;

final class WebViewCloseListener implements View.OnClickListener {

    private WeiboWebViewActivity activity;

    WebViewCloseListener(WeiboWebViewActivity weiboWebViewActivity) {
        activity = weiboWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
