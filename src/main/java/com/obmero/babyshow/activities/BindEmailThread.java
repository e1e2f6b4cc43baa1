/*
 * Sends the bind-email request off the UI thread, then posts a success or failure runnable back to
 * the activity's UI thread.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class BindEmailThread extends Thread {

    /**
     * Package-visible because BindEmailSuccessRunnable reads owner.activity through it.
     */
    BindEmailDialogListener owner;
    private final String email;
    private final DialogInterface dialog;
    private final ProgressDialog progress;

    BindEmailThread(BindEmailDialogListener owner, String emailStr, DialogInterface dialog,
            ProgressDialog progressDialog) {
        this.owner = owner;
        this.email = emailStr;
        this.dialog = dialog;
        this.progress = progressDialog;
    }

    @Override
    public void run() {
        CallResult result = RemoteService.bindEmail(email);
        if (result.isSuccess()) {
            owner.activity.runOnUiThread(new BindEmailSuccessRunnable(this, email));
        } else {
            owner.activity.runOnUiThread(new BindEmailFailedRunnable(result));
        }
        // The listener left the input dialog open, so both it and the progress dialog are closed
        // here, whichever outcome was posted.
        dialog.dismiss();
        progress.dismiss();
    }

}
