/*
 * Runnable that calls reInit on the V2 activity whenever it runs.
 */
package com.obmero.babyshow.activities;

final class ReInitRunnable implements Runnable {

	private TakePhotoV2Activity activity;

	ReInitRunnable(TakePhotoV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.reInit();
	}

}
