/*
 * When run, asks GuideUserToFollow to refresh from the server unless the current tab is SEARCH;
 * SubmitSearchClickListener starts search reloads instead.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.constants.GuideUserType;

final class RefreshFollowersRunnable implements Runnable {
    private GuideUserToFollow activity;

    RefreshFollowersRunnable(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void run() {
        if (GuideUserType.SEARCH != this.activity.currentType) {
            this.activity.refreshFollowers();
        }
    }
}
