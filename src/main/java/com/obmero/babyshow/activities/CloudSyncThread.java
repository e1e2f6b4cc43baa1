/*
 * Worker thread that registers the activity's finish observer with SyncTaskManager and then runs
 * the sync on this thread.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.task.sync.SyncTaskManager;

final class CloudSyncThread extends Thread {

	private CloudSyncStartListener owner;
	
	CloudSyncThread(CloudSyncStartListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// The observer is added before run, so a sync that finishes still notifies the activity.
		SyncTaskManager.getInstance().addFinishedObserver(owner.activity.finishObserver);
        SyncTaskManager.getInstance().run();
	}
}
