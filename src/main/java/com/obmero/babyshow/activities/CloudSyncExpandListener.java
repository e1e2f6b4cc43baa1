/*
 * Click listener that shows or hides the auto-sync task list and switches the autoTaskCount label
 * between two fixed texts.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloudSyncExpandListener implements View.OnClickListener {
	
	private CloudSyncManagerAcitivity activity;

	CloudSyncExpandListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only VISIBLE counts as shown, so an INVISIBLE list is made visible. GONE also removes
		// the list's layout space.
		if (activity.autoTaskList.getVisibility() == View.VISIBLE) {
			activity.autoTaskList.setVisibility(View.GONE);
			activity.autoTaskCount.setText("\u5c55\u5f00");
		} else {
			activity.autoTaskList.setVisibility(View.VISIBLE);
			activity.autoTaskCount.setText("\u6536\u8d77");
		}
	}
}
