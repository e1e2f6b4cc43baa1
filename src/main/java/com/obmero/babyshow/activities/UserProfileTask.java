/*
 * Does the same as UserProfileRefreshTask: it fetches the profile of activity.currentUserId off
 * the UI thread and, when it is not null, hands it to updateProfileViews.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class UserProfileTask extends AsyncTask<Object, Object, Object> {
	private PersonalActivity activity;

	UserProfileTask(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PersonalActivity.fetchUserProfile(activity, activity.currentUserId);
	}

	@Override
	protected final void onPostExecute(final Object jsonResult) {
		final UserProfile userProfile = (UserProfile) jsonResult;
		if (userProfile != null) {
			activity.updateProfileViews(userProfile);
		}
	}
}
