/*
 * Loads recommended users for the V2 activity's userId in the background via loadUsersFromServer,
 * then on the UI thread passes them to showUsers only if the array is non-null and non-empty;
 * otherwise nothing happens.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class LoadUsersV2Task extends AsyncTask {
    private RecommendUserV2Activity activity;

    LoadUsersV2Task(RecommendUserV2Activity activity) {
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
