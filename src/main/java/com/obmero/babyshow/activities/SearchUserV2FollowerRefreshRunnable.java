/*
 * Runnable that calls SearchUserV2Activity.refreshFollowers on whichever thread or handler runs
 * it.
 */
package com.obmero.babyshow.activities;

final class SearchUserV2FollowerRefreshRunnable implements Runnable {
    private SearchUserV2Activity activity;
    
    SearchUserV2FollowerRefreshRunnable(SearchUserV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.refreshFollowers();
    }
}
