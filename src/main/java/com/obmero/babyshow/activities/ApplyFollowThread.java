/*
 * Sends the follow request on a background thread, with the message, the current user's id and the
 * viewed profile's user id. It then posts a success or failure toast to the UI thread and
 * dismisses the progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.RemoteService;

final class ApplyFollowThread extends Thread {

    private ApplyFollowDialogListener listener;
    private final String content;
    private final ProgressDialog progressDialog;

    ApplyFollowThread(ApplyFollowDialogListener applyFollowDialogListener, String content, ProgressDialog progressDialog) {
        this.listener = applyFollowDialogListener;
        this.content = content;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        if (RemoteService.applyToFollow(this.content, Config.getUserId(), String.valueOf(this.listener.activity.userProfile.getUserId())).isSuccess()) {
            // Toasts must be shown on the UI thread, so the runnable is handed to runOnUiThread
            // instead of being run here.
            this.listener.activity.runOnUiThread(new ShowSuccessToastRunnable());
        } else {
            this.listener.activity.runOnUiThread(new ShowFailureToastRunnable());
        }
        this.progressDialog.dismiss();
    }
}
