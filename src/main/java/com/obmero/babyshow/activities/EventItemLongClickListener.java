/*
 * Long-press handler of the events list: it builds a dialog with open and delete buttons stacked
 * vertically, shows it, and wires each button to a listener that acts on the pressed event and
 * dismisses the dialog. The delete and open listeners reach the activity through this object's
 * task field, so that field is package-visible.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.EventListAdapter;
import com.obmero.babyshow.model.Event;

import java.util.List;

final class EventItemLongClickListener implements OnItemLongClickListener {

	EventsLoadTask task;
	private final List events;
	private final EventListAdapter adapter;
	
	EventItemLongClickListener(EventsLoadTask task, List events, EventListAdapter adapter) {
		this.task = task;
		this.events = events;
		this.adapter = adapter;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Event currentEvent = (Event) parent.getItemAtPosition(position);
		Context ctx = view.getContext();
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		
		final Button openButton = new Button(ctx);
		openButton.setText(R.string.events_list_long_click_open);
		
		final Button deleteButton = new Button(ctx);
		deleteButton.setText(R.string.events_list_long_click_delete);
		
		LinearLayout layout = new LinearLayout(ctx);
		layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		
		layout.addView(openButton);
		layout.addView(deleteButton);
		
		dialog.setView(layout);
		
		// Listeners are attached after show because each needs the AlertDialog that show returns
		// in order to dismiss it.
		AlertDialog dialogView = dialog.show();
		// The shared events list and adapter are passed on so a delete can update what the list
		// displays.
		deleteButton.setOnClickListener(new EventDeleteClickListener(this, currentEvent, events, adapter, dialogView));
		
		openButton.setOnClickListener(new EventOpenClickListener(this, currentEvent, dialogView));
		
		// Returning true marks the long press as consumed, so the item click listener is not also
		// triggered.
		return true;
	}
}
