/*
 * Starts the login activity's OAuth flow with ShareType.weibo when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.ShareType;

final class WeiboLoginClickListener implements View.OnClickListener {

    private LoginV2Activity activity;

    WeiboLoginClickListener(LoginV2Activity loginV2Activity) {
        this.activity = loginV2Activity;
    }

    @Override
    public final void onClick(View view) {
        LoginV2Activity.oauthLogin(this.activity, ShareType.weibo);
    }
}
