/*
 * Shows activity topics through a SquareTopicAdapter backed by the CacheService act-user topic
 * cache. On create, cached topics are shown at once and TopicListLoadTask runs if online. With
 * nothing cached, refreshTopic loads behind a progress dialog. fetchTopics does the remote work:
 * it fetches all topics, keeps those parseSelectedTopic picks with selector 1 and saves them back
 * with saveActUserTopic.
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

public class ActTopicActivity extends TopicBaseActivity {

	private ListView listView;

	private SquareTopicAdapter adapter;

	static List fetchTopics(ActTopicActivity activity) {
		CallResult callResult = RemoteService.getAllTopic();
		List topics;
		// A failed call toasts the server's message only if it is not blank and returns null,
		// leaving the cache untouched.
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

	static void updateTopics(ActTopicActivity activity, List topics) {
		activity.showTopics(topics);
	}

	@Override
	public void initTag() {
		tagName = "ActTopicActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act_topic);
		listView = (ListView) findViewById(R.id.topic_list);
		List topics = CacheService.getActUserTopic();
		// Null and empty caches take the same path; with no connection, nothing is loaded.
		if (topics == null || topics.size() == 0) {
			if (NetworkUtils.hasConnection()) {
				refreshTopic(null);
			}
		} else {
			showTopics(topics);
			if (NetworkUtils.hasConnection()) {
				TopicListLoadTask task = new TopicListLoadTask(this);
				task.execute();
			}
		}
	}

	void showTopics(List topics) {
		// First call creates and binds the adapter; later calls only hand it the new list.
		if (adapter == null) {
			adapter = new SquareTopicAdapter(topics, this);
			listView.setAdapter(adapter);
		} else {
			adapter.setResources(topics);
		}
	}

	/**
	 * The View parameter lets this act as a click handler; it is ignored, and onCreate passes
	 * null.
	 */
	public void refreshTopic(View clickedView) {
		ProgressDialog alertDialog = new ProgressDialog(this);
		alertDialog.setMessage("加载中..");
		alertDialog.show();
		ActTopicLoadWithDialogTask loadTopic = new ActTopicLoadWithDialogTask(
				this, alertDialog);
		loadTopic.execute();
	}

	@Override
	protected final View getTopicView() {
		return findViewById(R.id.top_layout);
	}

	@Override
	protected final View getTopicListView() {
		return findViewById(R.id.list2);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebound on every resume; both listeners receive this screen and the list2 view.
		findViewById(R.id.official_topic_nav).setOnClickListener(new TopicBaseOfficialNavListener(this, getTopicListView()));
		findViewById(R.id.user_topic_nav).setOnClickListener(new TopicBaseUserNavListener(this, getTopicListView()));
	}
}
