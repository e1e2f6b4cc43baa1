/*
 * Add button handler of the events screen; it starts AddEventActivity from the activity held by
 * the load task, with no extras.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class EventsAddClickListener implements OnClickListener {
	
	private EventsLoadTask task;
	
	EventsAddClickListener(EventsLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(task.activity, AddEventActivity.class);
		task.activity.startActivity(intent);
	}
}
