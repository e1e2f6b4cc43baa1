/*
 * Confirms the follow-request dialog. A blank message only closes the dialog. Otherwise a progress
 * dialog is shown and the message goes to an ApplyFollowThread, which submits it off the UI thread
 * and then dismisses that progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obmero.babyshow.utils.StringUtils;

final class ApplyFollowDialogListener implements DialogInterface.OnClickListener {

    /**
     * Package-private so ApplyFollowThread can reach the host activity through this listener.
     */
    HostPageActivity activity;
    private final EditText input;

    ApplyFollowDialogListener(HostPageActivity activity, EditText editText) {
        this.activity = activity;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String content = this.input.getText().toString();
        if (StringUtils.isBlank(content)) {
            dialogInterface.dismiss();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        progressDialog.setTitle("正在提交...");
        progressDialog.show();
        new ApplyFollowThread(this, content, progressDialog).start();
        dialogInterface.dismiss();
    }
}
