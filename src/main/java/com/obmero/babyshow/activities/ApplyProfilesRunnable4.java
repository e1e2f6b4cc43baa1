/*
 * Holds a GuideUserToFollow and a UserProfile array; run passes that array to the activity's
 * showUsers, so the profiles appear only when the Runnable is executed.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.model.UserProfile;

final class ApplyProfilesRunnable4 implements Runnable {
    private GuideUserToFollow activity;
    /**
     * Kept as the same array reference that was passed in, not a copy.
     */
    private final UserProfile[] profiles;

    ApplyProfilesRunnable4(GuideUserToFollow activity, UserProfile[] profiles) {
        this.activity = activity;
        this.profiles = profiles;
    }

    /**
     * Passes the profile array captured at construction to showUsers.
     */
    public final void run() {
        this.activity.showUsers(this.profiles);
    }
}
