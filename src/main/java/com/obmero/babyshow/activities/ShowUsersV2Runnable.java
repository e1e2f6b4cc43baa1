/*
 * Captures a profile array so the V2 activity's showUsers can be called with it later, such as
 * when posted to a handler.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.model.UserProfile;

final class ShowUsersV2Runnable implements Runnable {

    private RecommendUserV2Activity activity;
    private final UserProfile[] profiles;

    ShowUsersV2Runnable(RecommendUserV2Activity activity, UserProfile[] profiles) {
        this.activity = activity;
        this.profiles = profiles;
    }

    public final void run() {
        activity.showUsers(profiles);
    }
}
