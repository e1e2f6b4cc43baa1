/*
 * Passes the click on to the activity's openEditor method; the listener holds no other state.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击刷新事件监听器.
 */
final class ThemeWallDetailReloadListener implements View.OnClickListener {
	private ThemeWallDetailActivity activity;

	ThemeWallDetailReloadListener(ThemeWallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openEditor();
	}

}
