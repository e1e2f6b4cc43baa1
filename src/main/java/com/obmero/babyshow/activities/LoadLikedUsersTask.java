/*
 * Loads the users who liked a post off the UI thread, then dismisses the progress dialog and shows
 * the list. A null or empty result only closes the dialog and leaves the screen as it was.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class LoadLikedUsersTask extends AsyncTask<Void, Void, UserProfile[]> {

	LoadLikedUsersTask(PostLikedUserActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	private PostLikedUserActivity activity;

	private final ProgressDialog progressDialog;

	protected UserProfile[] doInBackground(Void... params) {
		UserProfile[] users = this.activity.loadUsersFromServer(this.activity.postId);
		return users;
	}

	protected void onPostExecute(UserProfile[] users) {
		this.progressDialog.dismiss();
		if (users != null && users.length != 0) {
			activity.showUsers(users);
		}
	}

}
