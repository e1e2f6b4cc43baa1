/*
 * Handles the positive button of a follow-request dialog. A blank message just closes the dialog;
 * otherwise a progress dialog is shown and a worker thread submits the typed message.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obmero.babyshow.utils.StringUtils;

final class ApplyFollowDialogListener implements DialogInterface.OnClickListener {

    NotificationListAdapter adapter;
    private final int userId;
    private final EditText inputText;

    ApplyFollowDialogListener(NotificationListAdapter adapter, EditText inputText, int userId) {
        this.adapter = adapter;
        this.inputText = inputText;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String message = inputText.getText().toString();
        if (StringUtils.isBlank(message)) {
            dialog.dismiss();
        } else {
            ProgressDialog pd = new ProgressDialog(adapter.activity);
            pd.setTitle("正在提交...");
            pd.show();
            // The progress dialog is handed to the thread, which dismisses it after the remote
            // call returns, while the input dialog closes right away.
            ApplyFollowThread thread = new ApplyFollowThread(this, message, userId, pd);
            thread.start();
            dialog.dismiss();
        }
    }
}
