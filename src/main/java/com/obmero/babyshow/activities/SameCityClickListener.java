/*
 * Tab click handler: switches GuideUserToFollow to the SAME_CITY tab, then loads cached users for
 * its userId, selecting the tab before the load.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.constants.GuideUserType;

final class SameCityClickListener implements View.OnClickListener {
    private GuideUserToFollow activity;

    SameCityClickListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.selectTab(GuideUserType.SAME_CITY);
        this.activity.loadCachedUsers(this.activity.userId);
    }
}
