/*
 * Runs pull-to-refresh on the daily selected screen. After a pause it reloads the user's posts in
 * the background. Any non-null list, even an empty one, goes to initPosts, and the refresh header
 * is always reset.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.model.Resource;

import java.util.List;

final class DailySelectedPullRefreshTask extends AsyncTask<Void, Void, List<Resource>> {

    private DailySelectedActivity activity;

    DailySelectedPullRefreshTask(DailySelectedActivity activity) {
        this.activity = activity;
    }

    // Waits two seconds before reloading so the pull-to-refresh header stays visible.
    private List<Resource> loadItemsDelayed() {
        try {
            // An interrupted sleep only shortens the wait; the posts are still loaded.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }
        return this.activity.loadPosts(this.activity.userId);
    }

    @Override
    protected final List<Resource> doInBackground(Void[] params) {
        return loadItemsDelayed();
    }

    @Override
    protected final void onPostExecute(List<Resource> result) {
        if (result != null) {
            this.activity.initPosts(result);
        }
        this.activity.pulltoRefreshList.onRefreshComplete();
    }
}
