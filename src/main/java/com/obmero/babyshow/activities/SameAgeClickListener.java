/*
 * Tab click handler: switches GuideUserToFollow to the SAME_AGE tab, then loads cached users for
 * its userId, selecting the tab before the load.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.GuideUserType;

final class SameAgeClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;

    SameAgeClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.selectTab(GuideUserType.SAME_AGE);
        this.activity.loadCachedUsers(this.activity.userId);
    }
}
