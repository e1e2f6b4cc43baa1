/*
 * Pull-to-refresh task that waits two seconds, resets pageIndex to 0 and reloads users. It renders
 * them if any came back and ends the list's refresh state on every path.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.UserProfile;

final class SameAgeUserRefreshTask extends AsyncTask<Void, Void, UserProfile[]> {
	private SameAgeUserActivity activity;

    SameAgeUserRefreshTask(SameAgeUserActivity activity) {
		this.activity = activity;
	}

	private UserProfile[] loadUsersAfterDelay() {
		try {
		    // An interrupt just ends the wait early; loading still goes ahead.
		    Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		activity.pageIndex = 0;
		return activity.loadUsersFromServer(activity.userId);
    }

    @Override
    protected final UserProfile[] doInBackground(Void... params) {
    	return loadUsersAfterDelay();
    }

    @Override
    protected final void onPostExecute(UserProfile[] users) {
	// On a null or empty result the old rows stay, and only the refresh indicator is cleared.
	if (users == null) {
		activity.listView.onRefreshComplete();
	        return;
	}

	if (null != users && 0 == users.length) {
		activity.listView.onRefreshComplete();
	        return;
	}

	activity.renderUsers(users);
	activity.listView.onRefreshComplete();
    }
}
