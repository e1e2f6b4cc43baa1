/*
 * Runnable wrapper so a call to the activity's refreshFollowers can be posted or run later.
 */
package com.obmero.babyshow.activities;

final class RefreshFollowersRunnable2 implements Runnable {

	private RecommendUserActivity activity;

	RefreshFollowersRunnable2(RecommendUserActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.refreshFollowers();
	}
}
