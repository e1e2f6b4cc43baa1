/*
 * Click handler for the tqq share entry. It starts authorization when that type has no stored
 * binding, and otherwise selects tqq as the share target in the activity.
 */
package com.obmero.babyshow.activities.share;

import android.view.View;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.share.OAuth2Factory;

final class TqqClickListener implements View.OnClickListener {

    private ShareActivity activity;

    TqqClickListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!OAuth2Factory.getOAuth2(ShareType.tqq).isBinded()) {
            ShareActivity.authorize(activity, ShareType.tqq);
        } else {
            ShareActivity.selectShareType(activity, ShareType.tqq);
        }
    }

}
