/*
 * Runnable that calls the V2 screen's refreshFollowers when run, wherever it is posted.
 */
package com.obmero.babyshow.activities;

final class SameAgeV2RefreshRunnable implements Runnable {
    private SameAgeV2Activity activity;

    SameAgeV2RefreshRunnable(SameAgeV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshFollowers();
	}
}
