/*
 * Posts a comment for the adapter's subjectId through RemoteService.commentSubject on a background
 * thread, then dismisses the progress dialog on the UI thread. On failure it toasts the server's
 * error message, or a default failure text when that message is blank. On success it clears and
 * hides the input and send button, toasts success and asks the SubjectCommentsActivity to refresh.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obmero.babyshow.activities.detail.SubjectCommentsActivity;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class CommentSubmitTask extends AsyncTask<Void, Void, CallResult> {
    private CommentSubmitClickListener owner;
    private final String text;
    private final ProgressDialog dialog;
    private final EditText input;
    private final Button sendButton;

    CommentSubmitTask(final CommentSubmitClickListener owner, final String text,
            final ProgressDialog dialog, final EditText input, final Button sendButton) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
        this.input = input;
        this.sendButton = sendButton;
    }

    @Override
    protected final CallResult doInBackground(final Void... args) {
        // Runs off the UI thread and sends the text untrimmed, exactly as captured at click time.
        return RemoteService.commentSubject(this.owner.adapter.subjectId, this.text);
    }

    @Override
    protected final void onPostExecute(final CallResult callResult) {
        this.dialog.dismiss();
        // callResult is used directly, so commentSubject must return a non-null result.
        if (!callResult.isSuccess()) {
            String msg = callResult.getErrorMsg();
            if (StringUtils.isBlank(msg)) {
                msg = "回应失败";
            }
            this.owner.adapter.activity.sendToastMessage(msg, Toast.LENGTH_LONG);
        } else {
            this.input.setText("");
            this.input.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.GONE);
            this.owner.adapter.activity.sendToastMessage("回应成功", Toast.LENGTH_SHORT);
            ((SubjectCommentsActivity) this.owner.adapter.activity).sendUpdateMessage();
        }
    }

}
