/*
 * Closes the theme wall detail screen by finishing its activity when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击关闭事件监听器.
 */
final class ThemeWallDetailCloseListener implements View.OnClickListener {
	private ThemeWallDetailActivity activity;

	ThemeWallDetailCloseListener(ThemeWallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
