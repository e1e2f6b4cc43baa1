/*
 * Loads a user profile in the background for the id held in page. If one arrives, it binds the
 * profile and then lets the activity decide whether to show that user's posts.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class ProfileLoadTask extends AsyncTask<Object, Object, Object> {

    private HostPageActivity activity;
    private final int page;

    ProfileLoadTask(HostPageActivity activity, int userId) {
        this.activity = activity;
        this.page = userId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return HostPageActivity.loadUserProfile(this.activity, this.page);
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserProfile userProfile = (UserProfile) result;
        // A null profile leaves the page as it was.
        if (userProfile != null) {
            this.activity.bindProfile(userProfile);
            HostPageActivity.showPostsIfAllowed(this.activity, this.page);
        }
    }
}
