/*
 * Click listener that toggles the notice view between VISIBLE and GONE without saving anything.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloudSyncTipToggleListener implements View.OnClickListener {
	
	private CloudSyncManagerAcitivity activity;

	CloudSyncTipToggleListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, leads to showing the notice.
		if (activity.noticeView.getVisibility() == View.VISIBLE) {
			activity.noticeView.setVisibility(View.GONE);
		} else {
			activity.noticeView.setVisibility(View.VISIBLE);
		}
	}
}
