/*
 * Runnable wrapper so a call to the V2 activity's refreshFollowers can be posted or run later.
 */
package com.obmero.babyshow.activities;

final class RefreshFollowersV2Runnable implements Runnable {

	private RecommendUserV2Activity activity;

	RefreshFollowersV2Runnable(RecommendUserV2Activity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.refreshFollowers();
	}
}
