/*
 * Handles the confirm button of the activation dialog. It closes that dialog, shows a progress
 * dialog and starts an ActivateMemorabiliaTask, which later dismisses the progress dialog and
 * refreshes the activity.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class ActivateMemorabiliaDialogListener implements DialogInterface.OnClickListener {

    private final String babyId;
    /**
     * Package-visible so ActivateMemorabiliaTask can reach the activity through this listener.
     */
    MemorabiliaActivity activity;

    ActivateMemorabiliaDialogListener(MemorabiliaActivity activity, String babyId) {
        this.activity = activity;
        this.babyId = babyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中");
        progressDialog.show();

        ActivateMemorabiliaTask task = new ActivateMemorabiliaTask(this, babyId, progressDialog);
        task.execute();
    }

}
