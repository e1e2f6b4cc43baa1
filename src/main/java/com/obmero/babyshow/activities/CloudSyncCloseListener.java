/*
 * Click listener that closes CloudSyncManagerAcitivity by calling finish on it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloudSyncCloseListener implements View.OnClickListener {
	
	private CloudSyncManagerAcitivity activity;

	CloudSyncCloseListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
