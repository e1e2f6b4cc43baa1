/*
 * On click, hides the content flow's find-friends hint view and records through
 * Config.setHintedFindFriends that the hint has been dealt with.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.Config;

final class HideFindFriendsHintListener implements OnClickListener {
    private ContentFlowActivity activity;

    HideFindFriendsHintListener(ContentFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.followHintView.setVisibility(View.GONE);
        Config.setHintedFindFriends(true);
    }
}
