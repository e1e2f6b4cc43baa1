/*
 * Closes the private message screen on click without setting a result for the caller.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class PrivateMsgBackClickListener implements View.OnClickListener {

	PrivateMsgBackClickListener(PrivateMsgV2Activity activity) {
		this.activity = activity;
	}

	private PrivateMsgV2Activity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
