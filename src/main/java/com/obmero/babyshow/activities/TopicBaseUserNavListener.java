/*
 * Hides the given navigation view and, unless the activity's topic list is already the user one,
 * starts ActUserActivity and finishes the current screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.R;

/**
 * 用户话题导航点击事件监听器.
 */
final class TopicBaseUserNavListener implements View.OnClickListener {
	private TopicBaseActivity activity;
	private final View view;

	TopicBaseUserNavListener(TopicBaseActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
		// The list view's id shows which screen is open, so clicking the current tab only hides
		// the view.
		if (activity.getTopicListView().getId() != R.id.user_topic_list) {
			Intent intent = new Intent();
			intent.setClass(activity, ActUserActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
