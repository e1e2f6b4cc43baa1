/*
 * Open action of the long-press dialog: it passes the event's id to
 * EventsActivity.startAddEventActivity using the activity reached through the long-click
 * listener's task, then dismisses the dialog.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.model.Event;

final class EventOpenClickListener implements OnClickListener {
	
	private EventItemLongClickListener longClickListener;
	private final Event event;
	private final AlertDialog dialog;
	
	EventOpenClickListener(EventItemLongClickListener longClickListener, Event event, AlertDialog dialog) {
		this.longClickListener = longClickListener;
		this.event = event;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		EventsActivity.startAddEventActivity(longClickListener.task.activity, event.getId());
		dialog.dismiss();
	}
}
