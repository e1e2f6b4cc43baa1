/*
 * Runnable that toggles the on-screen keyboard through the input method manager of the user
 * adapter's activity.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowSoftInputRunnable implements Runnable {
	
	private UserAdapter adapter;

	ShowSoftInputRunnable(UserAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		((InputMethodManager) adapter.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
