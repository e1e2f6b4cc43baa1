/*
 * Tab click handler: switches GuideUserToFollow to the RECOMMEND tab, then loads cached users for
 * its userId, selecting the tab before the load.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.GuideUserType;

final class RecommendClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;

    RecommendClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.selectTab(GuideUserType.RECOMMEND);
        this.activity.loadCachedUsers(this.activity.userId);
    }
}
