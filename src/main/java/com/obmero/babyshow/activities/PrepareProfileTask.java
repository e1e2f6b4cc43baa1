/*
 * Fetches the user's profile through RemoteService.prepareMyUserProfile in the background, then on
 * the UI thread closes the progress dialog, starts profile completion when online and no
 * province-and-city location is set, and loads baby info.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class PrepareProfileTask extends AsyncTask {

    private RecordActivity activity;
    private final int userId;
    private final ProgressDialog dialog;

    PrepareProfileTask(RecordActivity activity, int userId, ProgressDialog progressDialog) {
        this.activity = activity;
        this.userId = userId;
        this.dialog = progressDialog;
    }

    protected final Object doInBackground(Object[] objects) {
        return RemoteService.prepareMyUserProfile(userId);
    }

    protected final void onPostExecute(Object result) {
        // Skips all UI work, dialog included, if the activity has gone away while the request ran.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog.dismiss();

        if (NetworkUtils.hasConnection() && StringUtils.isBlank(activity.userProfile.getLocProvAndCity())) {
            DebugUtils.print("completeProfile", "1");
            activity.startCompleteUserInfo();
        }

        // 宝宝信息
        activity.loadBabyInfo();
    }

}
