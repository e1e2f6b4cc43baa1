/*
 * Starts a manual sync of one task from a dialog button: it closes the dialog, shows a progress
 * dialog on the adapter's activity and hands both to ManualSyncTask2, which dismisses the progress
 * dialog when the sync ends.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.obmero.babyshow.model.Task;

final class CloudTaskSyncClickListener implements
		DialogInterface.OnClickListener {

	private final Task task;

	CloudTaskListAdapter adapter;

	CloudTaskSyncClickListener(CloudTaskListAdapter adapter, Task task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		ProgressDialog progressDialog = new ProgressDialog(adapter.activity);
		progressDialog.setMessage("正在同步到服务器..");
		progressDialog.show();
		new ManualSyncTask2(this, task, progressDialog).execute(new Void[0]);
	}

}
