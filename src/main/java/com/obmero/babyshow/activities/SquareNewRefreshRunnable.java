package com.obmero.babyshow.activities;

/**
 * Runnable that starts loading the square entries on the activity when run.
 */
final class SquareNewRefreshRunnable implements Runnable {

	private SquareNewActivity activity;

	SquareNewRefreshRunnable(SquareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.startReloadTask();
	}

}
