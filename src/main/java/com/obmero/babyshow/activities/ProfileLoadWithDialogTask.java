/*
 * Does the same profile load as ProfileLoadTask, plus a progress dialog that is dismissed when the
 * load ends, before the profile is bound.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class ProfileLoadWithDialogTask extends AsyncTask<Object, Object, Object> {

    private HostPageActivity activity;
    private final int page;
    private final ProgressDialog progressDialog;

    ProfileLoadWithDialogTask(HostPageActivity activity, int userId, ProgressDialog progressDialog) {
        this.activity = activity;
        this.page = userId;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return HostPageActivity.loadUserProfile(this.activity, this.page);
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserProfile userProfile = (UserProfile) result;
        // Dismissal is skipped while the activity is finishing, but the binding below still runs
        // if a profile came back.
        if (!(this.activity == null || this.activity.isFinishing())) {
            this.progressDialog.dismiss();
        }
        if (userProfile != null) {
            this.activity.bindProfile(userProfile);
            // showPostsIfAllowed gets the same id that was used for the profile load.
            HostPageActivity.showPostsIfAllowed(this.activity, this.page);
        }
    }
}
