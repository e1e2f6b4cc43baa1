/*
 * Sync-finish observer that forwards the notification to the activity's uiHandler as a
 * CloudSyncFinishRunnable.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.task.sync.SyncFinishObserver;

final class CloudSyncFinishObserver implements SyncFinishObserver {
	
	CloudSyncManagerAcitivity activity;

	CloudSyncFinishObserver(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void syncFinishNotify() {
		// Posting moves the view updates onto the handler's looper instead of the thread that
		// calls syncFinishNotify.
		activity.uiHandler.post(new CloudSyncFinishRunnable(this));
	}
}
