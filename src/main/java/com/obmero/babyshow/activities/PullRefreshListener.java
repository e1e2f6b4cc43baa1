/*
 * On pull to refresh, starts a new GuideUserLoadTask for GuideUserToFollow with the byte argument
 * 0.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
    private GuideUserToFollow activity;

    PullRefreshListener(GuideUserToFollow activity) {
        this.activity = activity;
    }

    public final void onRefresh() {
        new GuideUserLoadTask(this.activity, (byte) 0).execute();
    }
}
