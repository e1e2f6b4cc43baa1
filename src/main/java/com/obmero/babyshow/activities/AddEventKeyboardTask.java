/*
 * TimerTask that toggles the soft keyboard for the add-event screen through InputMethodManager. As
 * a TimerTask, it runs on the Timer's thread.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class AddEventKeyboardTask extends TimerTask {
	private AddEventActivity activity;
	
	AddEventKeyboardTask(AddEventActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
				0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
