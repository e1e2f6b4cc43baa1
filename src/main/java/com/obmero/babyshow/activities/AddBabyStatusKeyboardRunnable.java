/*
 * Toggles the soft keyboard for the add-status screen through the system InputMethodManager: it
 * shows the keyboard if it is hidden and hides it if it is shown.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class AddBabyStatusKeyboardRunnable implements Runnable {
	private AddBabyStatusActivity activity;
	
	AddBabyStatusKeyboardRunnable(AddBabyStatusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
				0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
