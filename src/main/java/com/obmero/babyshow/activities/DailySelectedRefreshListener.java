/*
 * Links the pull-to-refresh list to the daily selected screen: each refresh gesture starts a new
 * DailySelectedPullRefreshTask for the activity.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class DailySelectedRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private DailySelectedActivity activity;

    DailySelectedRefreshListener(DailySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        (new DailySelectedPullRefreshTask(this.activity)).execute(new Void[0]);
    }
}
