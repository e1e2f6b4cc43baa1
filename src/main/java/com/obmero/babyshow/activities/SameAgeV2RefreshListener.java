/*
 * Pull-to-refresh listener for the V2 screen that runs a new SameAgeV2RefreshTask per pull, since
 * an AsyncTask instance can execute only once.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class SameAgeV2RefreshListener implements PullToRefreshListView.OnRefreshListener {
    private SameAgeV2Activity activity;

    SameAgeV2RefreshListener(SameAgeV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		new SameAgeV2RefreshTask(activity).execute();
	}
}
