package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

/**
 * Loads one profile page off the UI thread, with no dialog.
 */
final class ProfileLoadTask extends AsyncTask<Object, Object, Object> {

    private HostPageActivity activity;
    private final int page;

    ProfileLoadTask(HostPageActivity activity2, int i) {
        this.activity = activity2;
        this.page = i;
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        return HostPageActivity.loadUserProfile(this.activity, this.page);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        // On a null result nothing is bound and the follow state is not refreshed. The two steps
        // always run together.
        if (userProfile != null) {
            this.activity.bindProfile(userProfile);
            HostPageActivity.showPostsIfAllowed(this.activity, this.page);
        }
    }
}
