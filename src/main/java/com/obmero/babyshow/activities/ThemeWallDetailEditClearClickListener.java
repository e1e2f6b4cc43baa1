package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;

/**
 * 点击清除按钮监听器.
 */
final class ThemeWallDetailEditClearClickListener implements View.OnClickListener {
	ThemeWallDetailEditActivity activity;
	
	ThemeWallDetailEditClearClickListener(ThemeWallDetailEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchEditText.setText("");
		// After the search text is cleared, a zero-delay timer task toggles the soft keyboard.
		new Timer().schedule(new ThemeWallDetailEditShowKeyboardTask(this), 0);
	}

}
