/*
 * Submit button for a comment. It hides the keyboard and rejects blank input with a toast.
 * Otherwise it shows a progress dialog and starts SubjectCommentTask, which reads the text itself
 * and dismisses the dialog when the call ends.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class SubjectCommentsSubmitListener implements View.OnClickListener {

    SubjectCommentsActivity activity;

    SubjectCommentsSubmitListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the blank check, so it closes even when the submission is
        // rejected.
        imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);

        final ProgressDialog dialog = new ProgressDialog(activity);
        if (StringUtils.isBlank(activity.inputEditText.getText().toString())) {
            activity.sendToastMessage("回应不能为空", Toast.LENGTH_SHORT);
            return;
        }

        dialog.setMessage("内容正在提交...");
        dialog.show();

        final SubjectCommentTask submitTask = new SubjectCommentTask(this, dialog);
        submitTask.execute();

    }

}
