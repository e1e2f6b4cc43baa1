/*
 * Runs ActActivity's static refreshActs on the held activity, so a refresh can be posted as a
 * Runnable.
 */
package com.obmero.babyshow.activities;

final class ActRefreshRunnable implements Runnable {

	private ActActivity activity;
	
	ActRefreshRunnable(ActActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		ActActivity.refreshActs(activity);
	}
}
