package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the topic tags in the background, then rebuilds the topic rows.
 */
final class ReloadTagsTask extends AsyncTask {

    private AddTagActivity activity;

    ReloadTagsTask(AddTagActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        return AddTagActivity.loadTopicsFromServer(activity);
    }

    protected final void onPostExecute(Object result) {
        List list = (List)result;
        // Only null skips the reload. An empty list still rebuilds the rows, leaving them empty.
        if(list != null)
            activity.reloadTopicRows(list);
    }
}
