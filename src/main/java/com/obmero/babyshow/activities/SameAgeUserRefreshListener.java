/*
 * Pull-to-refresh hook that starts a new SameAgeUserRefreshTask on each pull, reloading from page
 * zero.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class SameAgeUserRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private SameAgeUserActivity activity;

    SameAgeUserRefreshListener(SameAgeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		new SameAgeUserRefreshTask(activity).execute();
	}
}
