/*
 * Runnable that calls SearchUserActivity.refreshFollowers on whichever thread or handler runs it.
 */
package com.obmero.babyshow.activities;

final class SearchUserFollowerRefreshRunnable implements Runnable {
    private SearchUserActivity activity;
    
    SearchUserFollowerRefreshRunnable(SearchUserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.refreshFollowers();
    }
}
