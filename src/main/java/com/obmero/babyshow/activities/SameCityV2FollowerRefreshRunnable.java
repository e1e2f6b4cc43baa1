/*
 * Runnable that calls the same-city activity's refreshFollowers on whichever thread or handler
 * runs it.
 */
package com.obmero.babyshow.activities;

final class SameCityV2FollowerRefreshRunnable implements Runnable {
    private SameCityV2Activity activity;
    
    SameCityV2FollowerRefreshRunnable(SameCityV2Activity context) {
        this.activity = context;
    }
    
    @Override
    public final void run() {
        this.activity.refreshFollowers();
    }
}
