/*
 * TimerTask that asks the input method service to show the soft keyboard for whichever view has
 * focus in the owning listener's ThemeWallDetailEditActivity.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘定时任务监听器.
 */
final class ThemeWallDetailEditShowKeyboardTask extends TimerTask {
	private ThemeWallDetailEditClearClickListener owner;
	
	ThemeWallDetailEditShowKeyboardTask(ThemeWallDetailEditClearClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard for the focused view, leaving an already visible keyboard open.
		View focus = owner.activity.getCurrentFocus();
		// When no view in the window has focus, getCurrentFocus returns null and the task does
		// nothing.
		if (focus != null) {
			imm.showSoftInput(focus, 0);
		}
	}
	
}
