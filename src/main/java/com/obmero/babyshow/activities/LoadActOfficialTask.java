/*
 * Fetches topics through ActOfficialActivity.fetchTopics on a background thread. On the UI thread
 * it hands any non-null list to the activity, then dismisses the progress dialog.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

final class LoadActOfficialTask extends AsyncTask {

    private final ProgressDialog dialog;
    private ActOfficialActivity activity;

    LoadActOfficialTask(ActOfficialActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List topics = ActOfficialActivity.fetchTopics(activity);
        return topics;
    }

    @Override
    protected void onPostExecute(Object result) {
        List topics = (List) result;
        // A null result skips the display, but the dialog is still dismissed afterwards.
        if (topics != null) {
            activity.showTopics(topics);
        }
        dialog.dismiss();
    }

}
