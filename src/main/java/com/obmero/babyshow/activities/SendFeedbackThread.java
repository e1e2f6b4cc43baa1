/*
 * Sends feedback text off the UI thread and posts a success or failure toast runnable to the
 * activity. It then dismisses the progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class SendFeedbackThread extends Thread{
    
    /**
     * Held only to reach parent.activity for runOnUiThread.
     */
    private FeedbackSubmitListener parent;
    private final String content;
    private final ProgressDialog dialog;
    
    SendFeedbackThread(FeedbackSubmitListener listener, String content, ProgressDialog progressDialog) {
        this.parent = listener;
        this.content = content;
        this.dialog = progressDialog;
    }
    
    @Override
    public void run() {
        CallResult result = RemoteService.sendFeedback(content);
        if(result.isSuccess()){
            parent.activity.runOnUiThread(new FeedbackSuccessRunnable());
        }else{
            parent.activity.runOnUiThread(new FeedbackFailRunnable());
        }
        // Runs after either outcome is posted, so the progress dialog closes whichever way the
        // request went.
        dialog.dismiss();
    }
}
