/*
 * Posted by ManualSyncThread2 to the activity's uiHandler, so it runs on the UI thread. It shows
 * the sync result as a short toast when the message is not blank, and dismisses the progress
 * dialog in every case.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class ManualSyncResultRunnable implements Runnable {
	private final String message;
	private final ProgressDialog progressDialog;
	private ManualSyncThread2 syncThread;
	
	ManualSyncResultRunnable(ManualSyncThread2 syncThread, String message, ProgressDialog progressDialog) {
		this.syncThread = syncThread;
		this.message = message;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		if (StringUtils.isNotBlank(message)) {
			syncThread.context.activity.sendToastMessage(message, Toast.LENGTH_SHORT);
		}
		progressDialog.dismiss();
	}
}
