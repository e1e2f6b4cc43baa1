/*
 * Item click handler of the events list; it hands the tapped event to
 * EventsActivity.startAddEventActivity along with the activity held by the load task.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obmero.babyshow.adapter.EventListAdapter;
import com.obmero.babyshow.model.Event;

final class EventItemClickListener implements OnItemClickListener {

	private EventsLoadTask task;
	/**
	 * Positions are resolved through this adapter, the one EventsLoadTask also sets on the
	 * ListView.
	 */
	private final EventListAdapter adapter;
	
	EventItemClickListener(EventsLoadTask task, EventListAdapter adapter) {
		this.task = task;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tapped event's id, not its position, to EventsActivity.startAddEventActivity.
		EventsActivity.startAddEventActivity(task.activity, ((Event) adapter.getItem(position)).getId());
	}
}
