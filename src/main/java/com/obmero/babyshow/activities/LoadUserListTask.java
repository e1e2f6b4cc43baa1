/*
 * Fetches topics for ActUserActivity on a background thread and shows them if the list is not
 * null, then dismisses the progress dialog passed in by the caller.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

final class LoadUserListTask extends AsyncTask<Object, Object, Object> {

	private ActUserActivity activity;

	public LoadUserListTask(ActUserActivity activity, ProgressDialog progressDialog) {

		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	private final ProgressDialog progressDialog;

	@Override
	protected Object doInBackground(final Object... params) {
		return ActUserActivity.fetchTopics(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(final Object result) {
		final List users = (List) result;
		if (users != null) {
			activity.showTopics(users);
		}
		// This runs after the null check, so the dialog also closes when the load fails.
		this.progressDialog.dismiss();
	}

}
