package com.obmero.babyshow.activities;

/**
 * Runnable that starts loading the ads on the activity when run.
 */
final class SquareNewRunnable implements Runnable {

	private SquareNewActivity activity;

	SquareNewRunnable(final SquareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.startLoadTask();
	}

}
