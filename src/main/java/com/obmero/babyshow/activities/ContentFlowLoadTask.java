/*
 * Loads one page of content in the background. When a list comes back, it rebuilds the activity's
 * entity map and then loads images for that page. A null result changes nothing.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class ContentFlowLoadTask extends AsyncTask<Void, Void, List> {
    private ContentFlowActivity activity;
    private final int page;

    ContentFlowLoadTask(ContentFlowActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected final List doInBackground(Void[] params) {
        return this.activity.loadPageContents(this.page);
    }

    @Override
    protected final void onPostExecute(List result) {
        if (result != null) {
            ContentFlowActivity.buildEntityMap();
            ContentFlowActivity.loadSameEntityImage(this.page, result);
        }
    }
}
