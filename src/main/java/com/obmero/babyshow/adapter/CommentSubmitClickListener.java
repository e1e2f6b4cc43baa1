/*
 * Validates and submits a comment typed into an EditText. It hides the soft keyboard and rejects
 * blank text, or text that equals the adapter's pending reply prefix after trimming. Otherwise it
 * shows a progress dialog and runs a CommentSubmitTask with the raw text, the dialog, the input
 * and the send button.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class CommentSubmitClickListener implements View.OnClickListener {
    SubjectCommentsAdapter adapter;
    private final EditText input;
    private final Button sendButton;

    CommentSubmitClickListener(final SubjectCommentsAdapter adapter, final EditText input,
            final Button sendButton) {
        this.adapter = adapter;
        this.input = input;
        this.sendButton = sendButton;
    }

    @Override
    public final void onClick(final View v) {
        final InputMethodManager imm = (InputMethodManager) this.adapter.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        imm.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        final String txt = this.input.getText().toString();
        if (StringUtils.isBlank(txt)) {
            this.adapter.activity.sendToastMessage("回应不能为空", Toast.LENGTH_SHORT);
        } else if (StringUtils.isNotBlank(this.adapter.replyDraft)
                && txt.trim().equals(this.adapter.replyDraft.trim())) {
            this.adapter.activity.sendToastMessage("回应不能为空", Toast.LENGTH_SHORT);
        } else {
            final ProgressDialog dialog = new ProgressDialog(this.adapter.activity);
            dialog.setMessage("内容正在提交...");
            dialog.show();
            new CommentSubmitTask(this, txt, dialog, this.input, this.sendButton).execute();
        }
    }
}
