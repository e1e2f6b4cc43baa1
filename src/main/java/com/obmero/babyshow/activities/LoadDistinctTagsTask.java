/*
 * Reads all distinct tags from the local resource store in the background, then hands a non-empty
 * list to AddTagActivity.addUsualTags on the main thread; null or empty results change nothing.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.dao.DaoLocator;

import java.util.List;

final class LoadDistinctTagsTask extends AsyncTask {

    private AddTagActivity activity;

    LoadDistinctTagsTask(AddTagActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        return DaoLocator.getResourceDao().listAllDistinctTagsDesc();
    }

    protected final void onPostExecute(Object result) {
        List list = (List)result;
        if(list != null && list.size() != 0)
            AddTagActivity.addUsualTags(activity, list);
    }
}
