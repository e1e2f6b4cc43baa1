/*
 * Tab click handler: switches GuideUserToFollow to the SEARCH tab, then loads cached users for its
 * userId, selecting the tab before the load.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.GuideUserType;

final class SearchClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;

    SearchClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.selectTab(GuideUserType.SEARCH);
        this.activity.loadCachedUsers(this.activity.userId);
    }
}
