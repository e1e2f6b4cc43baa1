/*
 * Runnable that puts the sync screen back into its idle state and shows a short toast.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class CloudSyncFinishRunnable implements Runnable {
	
	private CloudSyncFinishObserver owner;

	CloudSyncFinishRunnable(CloudSyncFinishObserver owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// This undoes what CloudSyncStartListener set when the sync began, but it hides the
		// progress views with INVISIBLE, which keeps their layout space.
		owner.activity.syncStatusIcon.setVisibility(View.VISIBLE);
		owner.activity.syncProgressView.setVisibility(View.INVISIBLE);
		owner.activity.syncProgressPanel.setVisibility(View.INVISIBLE);
		owner.activity.sendToastMessage("\u4e91\u7aef\u5185\u5bb9\u540c\u6b65\u5230\u672c\u5730\u5df2\u5b8c\u6210", Toast.LENGTH_SHORT);
	}
}
