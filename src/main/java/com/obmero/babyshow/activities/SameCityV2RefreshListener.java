/*
 * Pull-to-refresh callback that starts a new SameCityV2RefreshTask for every pull. The byte
 * argument only selects the package-visible constructor.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class SameCityV2RefreshListener implements PullToRefreshListView.OnRefreshListener {
    private SameCityV2Activity activity;
    
    SameCityV2RefreshListener(SameCityV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRefresh() {
        new SameCityV2RefreshTask(this.activity, (byte) 0).execute(new Void[0]);
    }
}
