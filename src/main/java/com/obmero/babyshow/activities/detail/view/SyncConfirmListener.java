/*
 * Handles the confirm button of the manual-sync dialog. It dismisses that dialog, shows a progress
 * dialog on the flipper, and starts ManualSyncThread with itself, the task and the progress
 * dialog; the thread later reaches the page's uiHandler through detailView to report the result.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.obmero.babyshow.model.Task;

final class SyncConfirmListener implements DialogInterface.OnClickListener {
    ResourceDetailView detailView;
    private final Task task;
    SyncConfirmListener(final ResourceDetailView detailView, final Task task) {
        this.detailView = detailView;
        this.task = task;
    }
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        final ProgressDialog progressDialog = new ProgressDialog(this.detailView.flipper);
        progressDialog.setMessage("正在同步到服务器..");
        progressDialog.show();
        new ManualSyncThread(this, this.task, progressDialog).start();
    }
}
