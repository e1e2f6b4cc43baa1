/*
 * Fetches tags with the activity's loadUsualTagsFromServer in the background; on the main thread a
 * list with at least one entry goes to addTopicTags, otherwise nothing happens.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class LoadUsualTagsTask extends AsyncTask {

    private AddTagActivity activity;

    LoadUsualTagsTask(AddTagActivity activity) {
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
