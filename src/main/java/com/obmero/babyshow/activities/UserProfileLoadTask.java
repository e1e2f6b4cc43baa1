/*
 * Loads the profile of the given user id through PersonalActivity.fetchUserProfile off the UI
 * thread. It then dismisses the progress dialog and refreshes the profile views when a profile
 * came back.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class UserProfileLoadTask extends AsyncTask<Object, Object, Object> {
	private PersonalActivity activity;
	private final int userId;
	private final ProgressDialog progressDialog;

	UserProfileLoadTask(PersonalActivity activity, final int userId,
			final ProgressDialog progressDialog) {
		this.activity = activity;
		this.userId = userId;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PersonalActivity.fetchUserProfile(activity, userId);
	}

	@Override
	protected final void onPostExecute(final Object jsonResult) {
		final UserProfile userProfile = (UserProfile) jsonResult;
		// The dialog is dismissed only while the activity is not finishing, so no dismiss is
		// attempted on a closing screen.
		if (activity != null && !activity.isFinishing())
			progressDialog.dismiss();
		// A null profile leaves the views as they were.
		if (userProfile != null) {
			activity.updateProfileViews(userProfile);
		}
	}
}
