package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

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
		final Timer timer = new Timer();
		final TimerTask task = new ThemeWallDetailEditShowKeyboardTask(this);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, 0);
	}

}
