package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the current user's notifications through the activity on a background thread, then shows
 * them on the UI thread; a null result leaves the screen unchanged.
 */
final class LoadNotificationsTask extends AsyncTask<Object, Object, Object> {

	private NotificationV2Activity activity;

	public LoadNotificationsTask(NotificationV2Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return activity.loadNotifications(activity.userId);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(final Object result) {
		final List list = (List) result;
		if (list != null) {
			activity.showNotifications(list);
		}
	}

}
