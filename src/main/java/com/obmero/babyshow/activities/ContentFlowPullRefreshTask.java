/*
 * Runs pull-to-refresh on the content flow. After a pause it reloads the current user's contents
 * in the background. Like the initial load, it shows the guide layout for an empty list and
 * rebuilds the flow otherwise.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class ContentFlowPullRefreshTask extends AsyncTask<Void, Void, List> {

    private ContentFlowActivity activity;

    ContentFlowPullRefreshTask(ContentFlowActivity activity) {
        this.activity = activity;
    }

    // Waits two seconds before reloading so the pull-to-refresh header stays visible.
    private List loadItemsDelayed(){
        try {
            // An interrupted sleep only ends the wait early; the reload still runs.
            Thread.sleep(2000L);
        } catch (InterruptedException e){
        }
        return this.activity.loadContents(this.activity.currentUserId);
    }

    @Override
    protected final List doInBackground(Void[] params) {
        return loadItemsDelayed();
    }

    @Override
    protected final void onPostExecute(List result) {
        // onRefreshComplete is called on every path, so the refresh header is always reset.
        if (result == null) {
            this.activity.listView.onRefreshComplete();
            return;
        }
        if ((result != null) && (result.size() == 0)) {
            this.activity.guideLayout.setVisibility(View.VISIBLE);
            this.activity.contentLayout.setVisibility(View.GONE);
            this.activity.listView.onRefreshComplete();
            return;
        }
        this.activity.initContentFlow(result);
        this.activity.listView.onRefreshComplete();
    }
}
