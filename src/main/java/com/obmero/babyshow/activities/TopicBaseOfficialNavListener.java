/*
 * Hides the given navigation view and, unless the activity's topic list is already the official
 * one, starts ActOfficialActivity and finishes the current screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.R;

/**
 * 官方话题导航点击事件监听器.
 */
final class TopicBaseOfficialNavListener implements View.OnClickListener {
	private TopicBaseActivity activity;
	private final View view;

	TopicBaseOfficialNavListener(TopicBaseActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
		// The list view's id shows which screen is open, so clicking the current tab only hides
		// the view.
		if (activity.getTopicListView().getId() != R.id.official_topic_list) {
			Intent intent = new Intent();
			intent.setClass(activity, ActOfficialActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
