/*
 * Redraws the V2 activity's focus view through its owning autofocus callback, which posts it 500
 * ms after a failed focus.
 */
package com.obmero.babyshow.activities;

final class FocusRetryRunnable implements Runnable {

	private TakePhotoAutoFocusCallback2 owner;

	FocusRetryRunnable(TakePhotoAutoFocusCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.updateFocusView();
	}

}
