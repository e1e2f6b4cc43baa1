/*
 * Pull-to-refresh listener for the same-city screen; each pull runs a new SameCityUserRefreshTask,
 * built with the activity and a byte 0 argument.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class SameCityUserRefreshListener implements PullToRefreshListView.OnRefreshListener {
    private SameCityUserActivity activity;

    SameCityUserRefreshListener(SameCityUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		new SameCityUserRefreshTask(activity, (byte) 0).execute();
	}
}
