/*
 * Closes the user topic screen by finishing its activity when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击关闭按钮事件监听器.
 */
final class UserTopicCloseListener implements View.OnClickListener {
	private UserTopicActivity activity;
	
	UserTopicCloseListener(UserTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}	

}
