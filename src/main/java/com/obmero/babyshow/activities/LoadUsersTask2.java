/*
 * Loads recommended users for the activity's userId in the background via loadUsersFromServer,
 * then on the UI thread passes them to showUsers only if the array is non-null and non-empty;
 * otherwise nothing is shown.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class LoadUsersTask2 extends AsyncTask {
    private RecommendUserActivity activity;

    LoadUsersTask2(RecommendUserActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] objects) {
        return activity.loadUsersFromServer(activity.userId);
    }

    protected final void onPostExecute(Object result) {
        UserProfile[] profiles = (UserProfile[]) result;
        if (profiles != null && profiles.length != 0) {
            activity.showUsers(profiles);
        }
    }

}
