/*
 * AsyncTask that fetches topics for ActUserActivity off the main thread. Back on the main thread,
 * it passes a non-null result list to showTopics; a null result leaves the screen unchanged.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class LoadMembersTask extends AsyncTask<Object, Void, Object> {

	private ActUserActivity activity;

	LoadMembersTask(final ActUserActivity actUserActivity) {
		activity = actUserActivity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return ActUserActivity.fetchTopics(activity);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List memberList = (List) result;
		if (memberList != null) {
			activity.showTopics(memberList);
		}
	}

}
