/*
 * Hides the soft keyboard from the given text view's window. It is a TimerTask that
 * BirthdayPickerClickListener schedules with no delay.
 */
package com.obmero.babyshow.activities;

import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.TimerTask;

final class HideKeyboardTask extends TimerTask {
	private BirthdayPickerClickListener parent;

	HideKeyboardTask(BirthdayPickerClickListener parent, TextView inputView) {
		this.parent = parent;
		this.inputView = inputView;
	}

	/**
	 * "input_method" is the name behind Context.INPUT_METHOD_SERVICE.
	 */
	@Override
	public final void run() {
		((InputMethodManager) parent.activity.getSystemService("input_method"))
				.hideSoftInputFromWindow(this.inputView.getWindowToken(), 0);
	}

	private final TextView inputView;
}
