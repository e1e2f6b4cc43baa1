/*
 * Calls the remote login off the UI thread, then posts a LoginResultHandler to the login
 * activity's UI thread. That handler stores the session data or shows the error.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class LoginThread extends Thread {

    private final String account;
    private final String password;
    private final ProgressDialog progressDialog;
    private final View view;
    /**
     * Package-visible so that LoginResultHandler can reach the login activity through
     * clickListener.
     */
    LoginClickListener2 clickListener;

    LoginThread(LoginClickListener2 clickListener, String account, String password, ProgressDialog progressDialog, View view) {
        this.clickListener = clickListener;
        this.account = account;
        this.password = password;
        this.progressDialog = progressDialog;
        this.view = view;
    }

    @Override
    public final void run() {
        // This thread blocks until the remote call returns; the UI thread does not.
        CallResult result = RemoteService.login(account, password);

        clickListener.loginActivity.runOnUiThread(new LoginResultHandler(this, result, account, progressDialog, view));
    }
}
