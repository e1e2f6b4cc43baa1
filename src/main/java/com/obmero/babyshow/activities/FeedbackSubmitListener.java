/*
 * Submit button of the feedback dialog. Blank text just closes the dialog. Otherwise a progress
 * dialog is shown, and SendFeedbackThread sends the text and later dismisses that progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obmero.babyshow.utils.StringUtils;

final class FeedbackSubmitListener implements DialogInterface.OnClickListener{
    
    private final EditText input;
    /**
     * Package-visible so SendFeedbackThread can post its result runnables to this activity.
     */
    MoreActivity activity;
    
    FeedbackSubmitListener(MoreActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
        
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String content = input.getText().toString();
        if(StringUtils.isBlank(content)){
            dialog.dismiss();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在提交...");
        progressDialog.show();
        Thread t = new SendFeedbackThread(this, content, progressDialog);
        t.start();
        // The input dialog closes right after the thread starts, without waiting for the result.
        dialog.dismiss();
    }

}
