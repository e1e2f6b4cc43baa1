/*
 * Record button handler: when EventsActivity was opened from the start activity it first launches
 * RecordV2Activity, and in every case it then finishes the events activity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class EventsRecordClickListener implements OnClickListener {
	
	private EventsLoadTask task;
	
	EventsRecordClickListener(EventsLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		if (task.activity.isFromStartActivity()) {
			Intent intent = new Intent();
			intent.setClass(task.activity, RecordV2Activity.class);
			task.activity.startActivity(intent);
		}
		task.activity.finish();
	}
}
