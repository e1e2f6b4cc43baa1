/*
 * Sends a forum reply in the background and reports the outcome to ForumCommentActivity, reached
 * through the submitting SubmitForumCommentClickListener. doInBackground posts the text to
 * threadId, addressed to toUserId. onPostExecute dismisses the progress dialog. On success it
 * returns RESULT_OK with the text, success=true and the callback extra, then finishes with the
 * hyperspace animation. On failure the activity stays open and shows the server's error message,
 * or a default one when that is blank.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class PostForumReplyTask extends AsyncTask {

    private SubmitForumCommentClickListener owner;
    private final String text;
    private final ProgressDialog dialog;

    PostForumReplyTask(SubmitForumCommentClickListener owner, String text, ProgressDialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return RemoteService.newForumReply(this.owner.activity.threadId, this.owner.activity.toUserId, this.text);
    }

    @Override
    protected void onPostExecute(Object result) {
        CallResult callResult = (CallResult) result;
        this.dialog.dismiss();
        Intent intent = new Intent();
        // The callback extra is added before the outcome check, but the intent is only set as the
        // result on the success path.
        intent.putExtra("callback", this.owner.activity.callback);
        if (callResult.isSuccess()) {
            this.owner.activity.sendToastMessage("回复成功", Toast.LENGTH_LONG);
            intent.putExtra("comment", this.text);
            intent.putExtra("success", true);
            this.owner.activity.setResult(Activity.RESULT_OK, intent);
            this.owner.activity.finish();
            // overridePendingTransition is called right after finish so the hyperspace animation
            // applies to this exit.
            this.owner.activity.overridePendingTransition(R.anim.hyperspace_in, R.anim.hyperspace_out);
            return;
        }
        String msg = callResult.getErrorMsg();

        // A blank server message is replaced by a default text asking the user to try again later.
        if (StringUtils.isBlank(msg)) {
            msg = "回复失败，请稍后再试.";
        }

        this.owner.activity.sendToastMessage(msg, Toast.LENGTH_LONG);
    }
}
