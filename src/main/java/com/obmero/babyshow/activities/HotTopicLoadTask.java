/*
 * Loads hot topics in the background and shows them on the UI thread. A null list leaves the
 * screen unchanged, and unlike HotTopicLoadWithDialogTask there is no progress dialog to close.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class HotTopicLoadTask extends AsyncTask<Object, Object, Object> {

    private HotTopicActivity activity;

    HotTopicLoadTask(HotTopicActivity hotTopicActivity) {
        this.activity = hotTopicActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return HotTopicActivity.loadTopics(this.activity);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        if (list != null) {
            HotTopicActivity.showTopics(this.activity, list);
        }
    }
}
