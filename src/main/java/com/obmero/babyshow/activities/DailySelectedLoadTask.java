/*
 * Fetches one page of posts in the background and makes it the activity's selected list. When the
 * result is null or empty, it calls refreshPosts(null) instead.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.Resource;

import java.util.List;

final class DailySelectedLoadTask extends AsyncTask<Void, Void, List<Resource>> {
    private DailySelectedActivity activity;
    private final int page;

    DailySelectedLoadTask(DailySelectedActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected final List<Resource> doInBackground(Void[] params) {
        return DailySelectedActivity.retrievePosts(this.page);
    }

    @Override
    protected final void onPostExecute(List<Resource> result) {
        if ((result == null) || (result.size() == 0)) {
            this.activity.refreshPosts(null);
            return;
        }
        // Sixteen posts make a page, so 20 posts give 1 and 15 give 0.
        this.activity.pageCount = (result.size() / 16);
        this.activity.selectedList = result;
        this.activity.initPosts(this.activity.selectedList);
    }

}
