/*
 * Loads tags through AddTagActivity.loadUsualTagsFromServer off the main thread and adds a
 * non-empty result with addTopicTags, ignoring null or empty lists.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class LoadUsualTagsCopyTask extends AsyncTask {

    private AddTagActivity activity;

    LoadUsualTagsCopyTask(AddTagActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        return activity.loadUsualTagsFromServer();
    }

    protected final void onPostExecute(Object result) {
        List list = (List)result;
        if(list != null && list.size() != 0)
            AddTagActivity.addTopicTags(activity, list);
    }
}
