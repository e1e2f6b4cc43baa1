/*
 * Closes the profile input screen without setting a result, so a caller waiting for a result gets
 * RESULT_CANCELED.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;

final class InputBackClickListener implements View.OnClickListener {

	private InputProfileV2Activity activity;
	
	InputBackClickListener(InputProfileV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
