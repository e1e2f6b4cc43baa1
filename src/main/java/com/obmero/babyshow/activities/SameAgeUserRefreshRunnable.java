/*
 * Runnable that calls the same-age screen's refreshFollowers when run, wherever it is posted.
 */
package com.obmero.babyshow.activities;

final class SameAgeUserRefreshRunnable implements Runnable {
    private SameAgeUserActivity activity;

    SameAgeUserRefreshRunnable(SameAgeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshFollowers();
	}
}
