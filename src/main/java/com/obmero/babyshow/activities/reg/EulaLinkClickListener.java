/*
 * Opens the agreement screen (EulaActivity) from the phone registration screen with a plain
 * explicit intent; no extras are passed and no result is awaited.
 */
package com.obmero.babyshow.activities.reg;

import android.content.Intent;
import android.view.View;

final class EulaLinkClickListener implements View.OnClickListener {

	private PhoneValidationActivity activity;
	EulaLinkClickListener (PhoneValidationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent();
		intent.setClass(v.getContext(), EulaActivity.class);
		activity.startActivity(intent);
		
	}

}
