/*
 * Finishes the phone registration screen without setting a result, so a caller waiting for a
 * result gets RESULT_CANCELED.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;

final class PhoneBackClickListener implements View.OnClickListener {

	private PhoneValidationActivity activity;
	PhoneBackClickListener (PhoneValidationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
