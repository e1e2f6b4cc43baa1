/*
 * Fetches the status tip for the current user through RemoteService in the background and, when it
 * is non-blank, shows it in the status tip view and saves it via Config as the last tip; a blank
 * result leaves both untouched.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class StatusTipTask extends AsyncTask {

    private RecordActivity activity;

    StatusTipTask(RecordActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] objects) {
        return RemoteService.getStatusTip(Integer.valueOf(Config.getUserId()));
    }

    protected final void onPostExecute(Object result) {
        String statusTip = (String) result;
        if (StringUtils.isNotBlank(statusTip)) {
            activity.statusTipView.setText(statusTip);

            Config.setLastStatusTip(statusTip);
        }
    }
}
