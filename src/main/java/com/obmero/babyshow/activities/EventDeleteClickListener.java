/*
 * Delete action of the long-press dialog: it removes the event from the database by id, then from
 * the in-memory list, refreshes the list view and closes the dialog.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.adapter.EventListAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Event;

import java.util.List;

final class EventDeleteClickListener implements OnClickListener {

	private EventItemLongClickListener longClickListener;
	private final Event event;
	private final List events;
	private final EventListAdapter adapter;
	private final AlertDialog dialog;
	
	EventDeleteClickListener(EventItemLongClickListener longClickListener, Event event, List events, EventListAdapter adapter, AlertDialog dialog) {
		this.longClickListener = longClickListener;
		this.event = event;
		this.events = events;
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The database row is deleted first; the toast goes to the EventsActivity reached through
		// the long-click listener's task.
		DaoLocator.getEventDao().deleteById(event.getId());
		longClickListener.task.activity.sendToastMessage("\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT);
		// This is the same List that EventsLoadTask gave the adapter's constructor;
		// notifyDataSetChanged then asks the ListView to redraw.
		events.remove(event);
		adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
