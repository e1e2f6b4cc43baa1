/*
 * Runs ActOfficialActivity.fetchTopics for the given activity off the UI thread. A non-null list
 * is then passed to the activity's showTopics on the UI thread.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class ActOfficialLoadTask extends AsyncTask {

    private ActOfficialActivity activity;

    ActOfficialLoadTask(ActOfficialActivity actOfficialActivity) {
        this.activity = actOfficialActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return ActOfficialActivity.fetchTopics(activity);
    }

    @Override
    protected final void onPostExecute(Object o) {
        List result = (List) o;

        // A null result skips showTopics, so whatever the activity already shows stays as it is.
        if (null != result) {
            activity.showTopics(result);
        }
    }
}
