/*
 * Closes the topic screen by finishing its activity when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 话题基础页面事件监听器.
 */
final class TopicBaseCloseListener implements View.OnClickListener {
	private TopicBaseActivity activity;

	TopicBaseCloseListener(TopicBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
