/*
 * Posts a comment on the activity's subject and reports the result. Unlike the send and forward
 * tasks, all UI work happens in onPostExecute. The dialog is dismissed first; then a failure shows
 * the server's error or a fallback toast, and a success clears the input, shows a toast and
 * refreshes the comments.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class SubjectCommentTask extends AsyncTask<Void, Void, CallResult> {

    private SubjectCommentsSubmitListener owner;

    private final ProgressDialog dialog;

    SubjectCommentTask(final SubjectCommentsSubmitListener listener, final ProgressDialog dialog) {
        super();
        this.owner = listener;
        this.dialog = dialog;
    }

    @Override
    protected final CallResult doInBackground(final Void... params) {

        // The comment text is read from the input field on the background thread when the task
        // runs, not captured at click time.
        final CallResult result = RemoteService.commentSubject(owner.activity.subjectId,
                String.valueOf(owner.activity.inputEditText.getText()));
        return result;

    }

    @Override
    protected final void onPostExecute(final CallResult result) {

        dialog.dismiss();
        // The early return leaves the typed text in place on failure, so the user can submit it
        // again.
        if (!result.isSuccess()) {
            String errMsg = result.getErrorMsg();
            if (StringUtils.isBlank(errMsg)) {
                errMsg = "回应失败";
            }
            owner.activity.sendToastMessage(errMsg, Toast.LENGTH_LONG);
            return;
        }

        owner.activity.inputEditText.setText("");
        owner.activity.sendToastMessage("回应成功", Toast.LENGTH_SHORT);
        owner.activity.refresh();

    }

}
