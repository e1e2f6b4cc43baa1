/*
 * Reloads the user's notifications in the background, like a plain load, but when it completes it
 * also brings back the refresh button and hides the progress bar.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class LoadNotificationsWithProgressTask extends AsyncTask<Object, Object, Object> {

	public LoadNotificationsWithProgressTask(NotificationV2Activity activity) {
		this.activity = activity;
	}

	private NotificationV2Activity activity;

	@Override
	protected Object doInBackground(final Object... params) {
		return activity.loadNotifications(activity.userId);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(final Object result) {
		final List list = (List) result;
		// The button and bar are reset even when the load returned null, so a failed load can be
		// retried.
		activity.refreshButton.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.INVISIBLE);
		if (list != null) {
			activity.showNotifications(list);
		}
	}

}
