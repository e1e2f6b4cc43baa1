/*
 * Topic row click handler. For a logged-in user with a network, it opens SingleTopicActivity with
 * the topic's id, name, thumbnail, url, tag and joint count. With no network it toasts the network
 * error string. When the user is not logged in, it does nothing.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.SingleTopicActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.Topic;
import com.obmero.babyshow.utils.NetworkUtils;

final class TopicClickListener2 implements View.OnClickListener {
	
	private UserTopicAdapter adapter;
	
	private final Topic topic;

	TopicClickListener2(UserTopicAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		if (Config.isLogin()) {
			// The toast path casts the adapter's context to AbstractActivity, so any other context
			// type would throw ClassCastException here.
			if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
				((AbstractActivity) adapter.context).sendToastMessage(
						adapter.context.getString(R.string.error_network),
						Toast.LENGTH_SHORT);
			} else {
				// SingleTopicActivity reads these extras by name, so the keys must match there.
				Intent intent = new Intent();
				intent.putExtra("topicId", topic.getTopicId());
				intent.putExtra("topicName", topic.getTopicName());
				intent.putExtra("topicThumb", topic.getTopicThumb());
				intent.putExtra("url", topic.getTopicUrl());
				intent.putExtra("topicTag", topic.getTopicTag());
				intent.putExtra("jointCount", topic.getJointCount());
				intent.setClass(adapter.context,
						SingleTopicActivity.class);
				adapter.context.startActivity(intent);
			}
		}
	}

}
