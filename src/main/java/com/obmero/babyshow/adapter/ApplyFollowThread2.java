/*
 * Sends a follow request on a plain background thread. It reports the outcome with a toast posted
 * to the activity's UI thread.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class ApplyFollowThread2 extends Thread {

    private ApplyFollowDialogListener2 dialogListener;

    private final String content;

    private final int position;

    private final ProgressDialog dialog;

    ApplyFollowThread2(ApplyFollowDialogListener2 dialogListener, String content, int position, ProgressDialog dialog) {
        this.dialogListener = dialogListener;
        this.content = content;
        this.position = position;
        this.dialog = dialog;
    }

    public void run() {

        // The message, the current user's id and the position are sent, the position as a string,
        // e.g. 7 becomes "7".
        CallResult result = RemoteService.applyToFollow(content, Config.getUserId(), String.valueOf(position));
        if (result.isSuccess()) {
            dialogListener.adapter.activity.runOnUiThread(new ShowSuccessToastRunnable());
        } else {
            dialogListener.adapter.activity.runOnUiThread(new ShowFailureToastRunnable());
        }
        // The progress dialog is closed after either outcome.
        dialog.dismiss();
    }

}
