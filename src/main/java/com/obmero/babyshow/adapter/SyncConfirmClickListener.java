/*
 * Button handler for the sync confirmation dialog. It closes the dialog, shows a progress dialog
 * and starts a TaskSyncTask for the task, and that task dismisses the progress dialog when it
 * finishes.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.obmero.babyshow.model.Task;

final class SyncConfirmClickListener implements DialogInterface.OnClickListener {
    TaskListAdpater adapter;
    private final Task task;

    SyncConfirmClickListener(final TaskListAdpater adapter, final Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(final DialogInterface dlg, final int key) {
        dlg.dismiss();
        final ProgressDialog progress = new ProgressDialog(this.adapter.activity);
        progress.setMessage("正在同步到服务器..");
        progress.show();
        new TaskSyncTask(this, this.task, progress).execute();
    }
}
