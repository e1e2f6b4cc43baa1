/*
 * Loads the first list of same-age users for activity.userId in the background. It then dismisses
 * the progress dialog and either renders the users or shows a no-results toast.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.model.UserProfile;

final class SameAgeUserLoadTask extends AsyncTask<Void, Void, UserProfile[]> {
    private final ProgressDialog progressDialog;
    private SameAgeUserActivity activity;

	SameAgeUserLoadTask(SameAgeUserActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
    @Override
    protected final UserProfile[] doInBackground(Void... params){
    return activity.loadUsersFromServer(activity.userId);
    }

    @Override
    protected final void onPostExecute(UserProfile[] users) {
    	progressDialog.dismiss();
	// A null result and an empty array are both treated as nothing found; the dialog has already
	// been dismissed in either case.
	if (users == null || users.length == 0)
	    activity.sendToastMessage("没有查到和你同龄的宝宝哦～", Toast.LENGTH_SHORT);
    else
	activity.renderUsers(users);
    }
}
