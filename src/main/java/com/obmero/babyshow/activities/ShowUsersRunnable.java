/*
 * Captures a profile array so the activity's showUsers can be called with it later, such as when
 * posted to a handler.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.model.UserProfile;

final class ShowUsersRunnable implements Runnable {

    private RecommendUserActivity activity;
    private final UserProfile[] profiles;

    ShowUsersRunnable(RecommendUserActivity activity, UserProfile[] profiles) {
        this.activity = activity;
        this.profiles = profiles;
    }

    public final void run() {
        activity.showUsers(profiles);
    }
}
