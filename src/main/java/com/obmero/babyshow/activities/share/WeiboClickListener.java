/*
 * Click handler for the weibo share entry. It starts authorization when weibo has no stored
 * binding, and otherwise selects weibo as the share target in the activity.
 */
package com.obmero.babyshow.activities.share;

import android.view.View;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;

final class WeiboClickListener implements View.OnClickListener {

    private ShareActivity activity;

    WeiboClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!OAuth2Factory.getOAuth2(ShareType.weibo).isBinded()) {
            ShareActivity.authorize(activity, ShareType.weibo);
        } else {
            ShareActivity.selectShareType(activity, ShareType.weibo);
        }
    }

}
