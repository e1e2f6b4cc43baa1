/*
 * Fetches the current user's profile off the UI thread. It then dismisses the progress dialog.
 * When online and the province/city value is blank, it sends the user to complete their info.
 * Finally it refreshes the profile screen.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class CompleteProfileTask extends AsyncTask<Object, Void, Object> {
    private final int userId;
    private final ProgressDialog progressDialog;
    private RecordV2Activity activity;

    CompleteProfileTask(RecordV2Activity activity, int userId, ProgressDialog progress) {
    this.activity = activity;
    this.userId = userId;
    progressDialog = progress;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return RemoteService.prepareMyUserProfile(userId);
    }

    @Override
    protected final void onPostExecute(Object result) {
    // Once the activity is gone or finishing, all UI work is skipped, including the dismissal.
    if (activity!=null && !(activity.isFinishing())) {

        progressDialog.dismiss();
        if (NetworkUtils.hasConnection()) {
            // Reads the activity's userProfile field, not the task's result, so that field must
            // already hold the profile.
            if (StringUtils.isBlank(activity.userProfile.getLocProvAndCity())){
            	DebugUtils.print("completeProfile", "1");
            	activity.gotoCompleteUserInfo();
            }
        }
        activity.refreshProfile();

    }
    }
}
