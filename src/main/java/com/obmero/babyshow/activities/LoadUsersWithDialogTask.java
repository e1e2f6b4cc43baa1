/*
 * Loads recommended users for the activity's userId off the UI thread, then closes the progress
 * dialog and either shows the users or, for a null or empty array, a short toast saying there are
 * no recommended users.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.model.UserProfile;

final class LoadUsersWithDialogTask extends AsyncTask {

    private RecommendUserActivity activity;
    private final ProgressDialog dialog;

    LoadUsersWithDialogTask(RecommendUserActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    protected final Object doInBackground(Object[] objects) {
        return activity.loadUsersFromServer(activity.userId);
    }

    protected final void onPostExecute(Object result) {
        UserProfile[] profiles = (UserProfile[]) result;
        // Dismissed before the check, so the dialog closes on both result paths.
        dialog.dismiss();
        if (profiles != null && profiles.length != 0) {
            activity.showUsers(profiles);
        } else {
            activity.sendToastMessage("目前没有推荐用户哦～", Toast.LENGTH_SHORT);
        }
    }
}
