/*
 * Validates the address typed into the bind-email dialog. If it passes, a progress dialog is shown
 * and the address goes to BindEmailThread, which makes the remote call and dismisses both dialogs.
 * When an email was supplied, the button only closes the dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;
import com.obmero.babyshow.utils.ValidationUtils;

final class BindEmailDialogListener implements DialogInterface.OnClickListener {

    /**
     * Package-visible so BindEmailThread and BindEmailSuccessRunnable can reach the activity.
     */
    MoreActivity activity;
    private final String email;
    private final EditText input;

    BindEmailDialogListener(MoreActivity activity, String email, EditText input) {
        this.activity = activity;
        this.email = email;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A non-blank email given at construction makes the button act only as a close, and the
        // input is ignored.
        if (StringUtils.isNotBlank(email)) {
            dialog.dismiss();
            return;
        }

        final String emailStr = input.getText().toString();
        // Blank and badly formed input return early, so no thread is started and no request is
        // sent.
        if (StringUtils.isBlank(emailStr)) {
            activity.sendToastMessage("请输入您的常用邮箱", Toast.LENGTH_SHORT);
            return;
        }

        if (!ValidationUtils.isEmailValidate(emailStr)) {
            ToastUtils.show("这个邮箱格式有点奇怪哦，重新输一个吧～～");
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在提交...");
        progressDialog.show();

        Thread t = new BindEmailThread(this, emailStr, dialog, progressDialog);
        t.start();
    }
}
