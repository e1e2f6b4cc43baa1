/*
 * Runnable that calls NewPostActivity.tickRecordTimer for its activity each time it runs.
 */
package com.obmero.babyshow.activities;

final class RefreshPostRunnable implements Runnable {

	public RefreshPostRunnable(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public final void run() {
		NewPostActivity.tickRecordTimer(activity);
	}

}
