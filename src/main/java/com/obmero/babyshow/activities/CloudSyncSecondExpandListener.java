/*
 * Click listener that shows or hides the manual-sync task list and switches the manualTaskCount
 * label between two fixed texts.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloudSyncSecondExpandListener implements View.OnClickListener {
	
	private CloudSyncManagerAcitivity activity;

	CloudSyncSecondExpandListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// As with the auto list, only VISIBLE counts as shown, and hiding uses GONE.
		if (activity.manualTaskList.getVisibility() == View.VISIBLE) {
			activity.manualTaskList.setVisibility(View.GONE);
			activity.manualTaskCount.setText("\u5c55\u5f00");
		} else {
			activity.manualTaskList.setVisibility(View.VISIBLE);
			activity.manualTaskCount.setText("\u6536\u8d77");
		}
	}
}
