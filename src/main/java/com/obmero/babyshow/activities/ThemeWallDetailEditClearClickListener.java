package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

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
		// After the search text is cleared, a zero-delay timer task shows the soft keyboard.
		TimerUtils.runTask(new ThemeWallDetailEditShowKeyboardTask(this), 0);
	}

}
