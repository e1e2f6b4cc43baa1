/*
 * Click listener that starts a cloud-to-local sync after three guards. It stops if there is no
 * network, if SyncTaskManager is already running, or if the last start was 60 seconds ago or less.
 * On success it switches the sync views to their busy state and runs the sync on a
 * CloudSyncThread.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.task.sync.SyncTaskManager;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.Date;

final class CloudSyncStartListener implements View.OnClickListener {
	
	CloudSyncManagerAcitivity activity;

	CloudSyncStartListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each refusal ends in a toast and leaves lastRefreshTime unchanged.
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage("\u65e0\u53ef\u7528\u7f51\u7edc\uff0c\u65e0\u6cd5\u540c\u6b65\u4e91\u7aef\u5185\u5bb9\u5230\u672c\u5730", Toast.LENGTH_SHORT);
		} else if (SyncTaskManager.getInstance().isRunning()) {
			activity.sendToastMessage("\u540e\u53f0\u540c\u6b65\u6b63\u5728\u8fd0\u884c\u4e2d", Toast.LENGTH_SHORT);
		} else {
			long currentTime = new Date().getTime();
			// For example, with lastRefreshTime 0 a click at 45000 ms is refused, while one at
			// 60001 ms starts a sync.
			if (currentTime - activity.lastRefreshTime > 60000L) {
				activity.sendToastMessage("\u5f00\u59cb\u540c\u6b65\u4e91\u7aef\u5185\u5bb9\u5230\u672c\u5730", Toast.LENGTH_SHORT);
				activity.syncProgressView.setVisibility(View.VISIBLE);
				activity.syncProgressPanel.setVisibility(View.VISIBLE);
				activity.syncStatusIcon.setVisibility(View.GONE);
				// sync cloud content to local
		        Thread thread = new CloudSyncThread(this);
		        thread.start();
		        // The timestamp is updated only when a sync actually starts, so refused clicks do
		        // not extend the wait.
		        activity.lastRefreshTime = currentTime;
			} else {
				activity.sendToastMessage("\u66f4\u65b0\u6709\u70b9\u9891\u7e41\u54e6\uff0c\u7a0d\u4faf\u518d\u8bd5\u8bd5\u5427", Toast.LENGTH_SHORT);
			}
		}
	}
}
