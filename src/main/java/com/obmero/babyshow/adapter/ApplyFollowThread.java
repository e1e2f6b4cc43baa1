/*
 * Submits a follow request from the current user to the given user on a plain background thread.
 * It then posts a success or failure toast back to the UI thread.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class ApplyFollowThread extends Thread {

    private ApplyFollowDialogListener listener;
    private final String message;
    private final int userId;
    private final ProgressDialog progressDialog;

    ApplyFollowThread(ApplyFollowDialogListener listener, String message, int userId, ProgressDialog progressDialog) {
        this.listener = listener;
        this.message = message;
        this.userId = userId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Blocks this thread until the server answers; the target id is sent as a string, and the
        // requesting id comes from Config.
        final CallResult result = RemoteService.applyToFollow(message, Config.getUserId(), String.valueOf(userId));
        if (result.isSuccess()) {
            listener.adapter.activity.runOnUiThread(new ShowSubmitSuccessToast());
        } else {
            listener.adapter.activity.runOnUiThread(new ShowSubmitFailureToast());
        }
        progressDialog.dismiss();
    }
}
