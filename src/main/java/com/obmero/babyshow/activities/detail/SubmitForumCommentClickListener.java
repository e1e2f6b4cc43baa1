/*
 * Validates and submits the forum comment typed in commentInput. Blank text only triggers a toast
 * saying the comment cannot be empty. Otherwise it hides the soft keyboard, shows a progress
 * dialog, and starts a PostForumReplyTask with the text and the dialog. That task later dismisses
 * the dialog and reports the outcome.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

final class SubmitForumCommentClickListener implements View.OnClickListener {

    /**
     * Package-private so PostForumReplyTask can reach the activity through this listener.
     */
    ForumCommentActivity activity;

    SubmitForumCommentClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The text is captured once here, so edits made after the click do not change what is
        // posted.
        String text = this.activity.commentInput.getText().toString();

        if (StringUtils.isBlank(text)) {
            this.activity.sendToastMessage("评论不能为空...", Toast.LENGTH_SHORT);
        } else {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);

            ProgressDialog progressDialog = new ProgressDialog(this.activity);
            progressDialog.setTitle(R.string.reply_operation);
            progressDialog.setMessage(this.activity.getString(R.string.body_operation));
            progressDialog.show();
            new PostForumReplyTask(this, text, progressDialog).execute(new Void[0]);
        }
    }
}
