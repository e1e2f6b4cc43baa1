/*
 * Shows user topics from the activity_square_user layout through a SquareTopicAdapter, using the
 * same act-user topic cache as the other act topic screen. On create, cached topics appear at once
 * and LoadMembersTask runs if online. With an empty cache, refreshTopic loads behind a progress
 * dialog. fetchTopics fetches all topics, keeps those parseSelectedTopic picks with selector 1 and
 * saves them through saveActUserTopic.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.SquareTopicAdapter;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class ActUserActivity extends TopicBaseActivity {

	private ListView listView;

	private SquareTopicAdapter adapter;

	static List fetchTopics(ActUserActivity activity) {
		CallResult callResult = RemoteService.getAllTopic();
		List topics;
		// If the call fails, a non-blank server message is toasted and null is returned; the
		// cached topics stay as they were.
		if (!callResult.isSuccess()) {
			String errorMsg = callResult.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			topics = null;
		} else {
			topics = RemoteJsonParser.parseSelectedTopic(callResult, 1);
			CacheService.saveActUserTopic(topics);
		}
		return topics;
	}

	static void updateTopics(ActUserActivity activity, List topics) {
		activity.showTopics(topics);
	}

	@Override
	public void initTag() {
		tagName = "ActUserActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_user);
		listView = (ListView) findViewById(R.id.list3);
		List topics = CacheService.getActUserTopic();
		// Null or empty both count as no cache; without a connection the list stays empty.
		if (topics == null || topics.size() == 0) {
			if (NetworkUtils.hasConnection()) {
				refreshTopic(null);
			}
		} else {
			showTopics(topics);
			if (NetworkUtils.hasConnection()) {
				LoadMembersTask task = new LoadMembersTask(this);
				task.execute();
			}
		}
	}

	void showTopics(List topics) {
		// Created and set on the list view once; afterwards only its data is replaced.
		if (adapter == null) {
			adapter = new SquareTopicAdapter(topics, this);
			listView.setAdapter(adapter);
		} else {
			adapter.setResources(topics);
		}
	}

	/**
	 * Accepts a View so it can be a click handler; the argument is unused, and onCreate calls it
	 * with null.
	 */
	public void refreshTopic(View clickedView) {
		ProgressDialog alertDialog = new ProgressDialog(this);
		alertDialog.setMessage("加载中..");
		alertDialog.show();
		LoadUserListTask loadTopic = new LoadUserListTask(this, alertDialog);
		loadTopic.execute();
	}

	@Override
	protected final View getTopicView() {
		return findViewById(R.id.top_layout);
	}

	@Override
	protected final View getTopicListView() {
		return findViewById(R.id.user_topic_list);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reassigned each resume, passing this screen and the user_topic_list view to both nav
		// listeners.
		findViewById(R.id.official_topic_nav).setOnClickListener(new TopicBaseOfficialNavListener(this, getTopicListView()));
		findViewById(R.id.user_topic_nav).setOnClickListener(new TopicBaseUserNavListener(this, getTopicListView()));
	}
}
