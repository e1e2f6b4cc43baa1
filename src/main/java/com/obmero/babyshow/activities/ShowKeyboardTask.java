/*
 * TimerTask that asks the input method service to show the soft keyboard for the tag field of
 * ThemeEditActivity, reached through the owning clear-click listener's activity field.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘定时任务监听器.
 */
final class ShowKeyboardTask extends TimerTask {
	private ThemeEditClearClickListener owner;
	
	ShowKeyboardTask(ThemeEditClearClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(owner.activity.tagEditText, 0);
	}
	
}
