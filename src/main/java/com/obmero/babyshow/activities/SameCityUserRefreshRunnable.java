/*
 * Runnable that calls the same-city screen's refreshFollowers when run, wherever it is posted.
 */
package com.obmero.babyshow.activities;

final class SameCityUserRefreshRunnable implements Runnable {
    private SameCityUserActivity activity;

    SameCityUserRefreshRunnable(SameCityUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshFollowers();
	}
}
