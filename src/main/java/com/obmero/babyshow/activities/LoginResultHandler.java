package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.StringUtils;

/**
 * Runs on the UI thread with the login result. On success it stores the new account and starts
 * services; on failure it shows an alert.
 */
final class LoginResultHandler implements Runnable {

    private final CallResult result;
    private final String phone;
    private final ProgressDialog progressDialog;
    private final View view;
    private LoginThread loginThread;

    LoginResultHandler(LoginThread loginThread, CallResult result, String phone, ProgressDialog progressDialog, View view) {
        this.loginThread = loginThread;
        this.result = result;
        this.phone = phone;
        this.progressDialog = progressDialog;
        this.view = view;
    }

    @Override
    public final void run() {
        // success
        if (result.isSuccess()) {
            // Clear last logged user's data.
            if (Config.isLogin()) {
                // An existing login is ended first: the login flag is cleared, the session id is
                // dropped, services are stopped, then the old profile is cleared.
                Config.setLogin(false);
                Global.setSessionId(null);

                Global.stopAllServices();

                LoginV2Activity.clearUserProfile();
            }

            // user id
            String userId = result.getString("userId");
            // session id
            String sessionId = result.getString("sid");
            // user code
            String userCode = result.getString("userCode");
            // user name
            String username = result.getString("nickName");

            // Store information to Config.
            Config.setUserId(userId);
            // These writes happen before startAllServices and goToRecord, so both run with
            // the new account already stored.
            Global.setSessionId(sessionId);
            Config.setPhone(phone);
            Config.setUserCode(userCode);
            Config.setLogin(true);
            Config.setUserName(username);

            // Start required services.
            Global.startAllServices();

            // Profile preparation runs on its own thread and is not awaited; goToRecord
            // runs immediately after.
            new ProfilePrepareThread(userId).start();

            progressDialog.cancel();
            LoginV2Activity.goToRecord(loginThread.clickListener.loginActivity);
        } else {
            // failed

            // Prepare alert dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // Falls back to the serverError string resource when the server returns no message.
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isBlank(errorMsg)) {
                errorMsg = Global.getContext().getResources().getString(R.string.serverError);
            }

            // The alert cannot be cancelled, so only the positive button closes it.
            builder.setCancelable(false).setPositiveButton("确定", new CancelDialogListener2());
            builder.setTitle("出错了:(");
            builder.setMessage(errorMsg);

            AlertDialog alert = builder.create();
            alert.show();

            // The progress dialog is closed on both the success and failure paths.
            progressDialog.cancel();
        }
    }
}
