/*
 * Background job that sends the private message through RemoteService.replyPrivateMessage. On
 * success it shows a long toast and finishes the activity; on failure it shows the server's error
 * or a fallback text. The progress dialog created by the send listener is dismissed in
 * onPostExecute once the call returns.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class SendPrivateMsgTask extends AsyncTask<Object, Object, Object> {

    private PrivateMsgSendListener owner;

    private final String message;
    private final ProgressDialog dialog;

    SendPrivateMsgTask(final PrivateMsgSendListener listener, final String message,
            final ProgressDialog dialog) {
        super();
        this.owner = listener;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground(final Object... params) {

        // toUserId on the activity picks the recipient. The message text was captured when send
        // was clicked, so later edits to the field do not change what is sent.
        final CallResult result = RemoteService.replyPrivateMessage(owner.activity.toUserId,
                message);

        if (result.isSuccess()) {
            owner.activity.sendToastMessage("发送成功", Toast.LENGTH_LONG);
            owner.activity.finish();
        } else {
            String errMsg = result.getErrorMsg();
            // A null or blank server error falls back to the built-in retry message.
            if (StringUtils.isBlank(errMsg)) {
                errMsg = "发送失败，请稍后再试.";
            }
            owner.activity.sendToastMessage(errMsg, Toast.LENGTH_LONG);
        }

        return null;

    }

    @Override
    protected final void onPostExecute(final Object obj) {
        // After a successful send the activity is already finishing, so the dialog is dismissed
        // before returning early.
        if (owner.activity == null || owner.activity.isFinishing()) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
    }

}
