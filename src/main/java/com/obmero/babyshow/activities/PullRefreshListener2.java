/*
 * Answers a pull-to-refresh on the host page's post list by starting a HostListRefreshTask, which
 * ends the refresh state when it is done.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class PullRefreshListener2 implements PullToRefreshListView.OnRefreshListener {

    private HostPageActivity activity;

    PullRefreshListener2(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        new HostListRefreshTask(this.activity, (byte) 0).execute(new Void[0]);
    }
}
