/*
 * Links the pull-to-refresh list to the content flow: each refresh gesture starts a new
 * ContentFlowPullRefreshTask for the activity.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class ContentFlowRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private ContentFlowActivity activity;

    ContentFlowRefreshListener(ContentFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        (new ContentFlowPullRefreshTask(this.activity)).execute(new Void[0]);
    }

}
