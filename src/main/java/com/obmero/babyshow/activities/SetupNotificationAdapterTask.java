/*
 * Loads all notifications in the background, adds them to the front of the given event list on the
 * UI thread, then either builds the list adapter and binds it to the list view or passes the
 * updated list to the existing adapter.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.ListView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.NotificationListAdapter;

import java.util.List;

final class SetupNotificationAdapterTask extends AsyncTask<Object, Object, Object> {
	public SetupNotificationAdapterTask(NotificationV2Activity activity, List events) {
		this.activity = activity;
		this.events = events;
	}

	private NotificationV2Activity activity;

	private final List events;

	@Override
	protected Object doInBackground(final Object... params) {
		return activity.loadAllNotifications();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(final Object result) {
		final List list = (List) result;
		if (list != null) {
			// A null load keeps the notifications stored earlier, and those are still put at the
			// front.
			activity.notifications = list;
		}
		if (activity.notifications != null) {
			events.addAll(0, activity.notifications);
		}
		// The adapter is built only on the first run; later runs reuse it through setEvents.
		if (activity.adapter == null) {
			activity.adapter = new NotificationListAdapter(events, activity);
			final ListView listView = (ListView) activity.findViewById(R.id.list);
			listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.setEvents(events);
		}
	}

}
