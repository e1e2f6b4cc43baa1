/*
 * Hides the soft keyboard, then asks the user to confirm through the activity's agreement dialog.
 */
package com.obmero.babyshow.activities.reg;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {

	private PhoneValidationActivity activity;
	HideKeyboardClickListener (PhoneValidationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view in the window can supply the token, so phoneEdit is used; flag 0 requests no
		// special hide behaviour.
		imm.hideSoftInputFromWindow(activity.phoneEdit.getWindowToken(), 0);
		activity.showConfirmDialog();
	}

}
