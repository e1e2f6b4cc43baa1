/*
 * Final step of a manual sync started by ManualSyncThread: it toasts the result message when not
 * blank, dismisses the progress dialog and refreshes the activity through the owner's adapter.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class SyncResultToastRunnable implements Runnable {

	private final String message;

	private final ProgressDialog progressDialog;

	private ManualSyncThread parent;

	SyncResultToastRunnable(ManualSyncThread parent, String message,
			ProgressDialog progressDialog) {
		this.parent = parent;
		this.message = message;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void run() {
		if (StringUtils.isNotBlank(message)) {
			parent.owner.adapter.activity.sendToastMessage(message,
					Toast.LENGTH_SHORT);
		}
		progressDialog.dismiss();
		parent.owner.adapter.activity.updateAll();
	}
}
