/*
 * Fetches the logged-in user's profile off the UI thread and stores its email in Config. It then
 * posts either the email-bind dialog or a failure toast to the UI thread.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class QueryUserProfileThread extends Thread {

    /**
     * Package-visible so the posted runnables can reach the activity.
     */
    MoreActivity activity;
    private final ProgressDialog dialog;

    QueryUserProfileThread(MoreActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        // Config.getUserId() must hold a numeric string here, because Integer.parseInt throws
        // otherwise.
        CallResult result = RemoteService.getUserProfile(Integer.parseInt(Config.getUserId()));
        if (result.isSuccess()) {
            Config.setBindedEmail(RemoteService.queryUserProfile(result).getEmail());
            activity.runOnUiThread(new RefreshProfileRunnable(this));
        } else {
            activity.runOnUiThread(new QueryFailedRunnable(this));
        }
        dialog.dismiss();
    }

}
