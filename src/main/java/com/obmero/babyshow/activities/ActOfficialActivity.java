/*
 * Shows official topics through a SquareTopicAdapter. On create, cached topics from
 * CacheService.getOfficialTopic are shown at once, and a background load runs if online. With no
 * cache, refreshTopic loads them behind a progress dialog. fetchTopics is the remote step: it
 * fetches all topics, keeps the ones parseSelectedTopic picks with selector 2 and saves them to
 * the same cache the next onCreate reads.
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

public class ActOfficialActivity extends TopicBaseActivity {

	private ListView listView;

	private SquareTopicAdapter adapter;

	static List fetchTopics(ActOfficialActivity activity) {
		CallResult callResult = RemoteService.getAllTopic();
		List topics;
		// On failure the user sees the server's message if it is not blank, and null is returned;
		// the cache is left as it was.
		if (!callResult.isSuccess()) {
			String errorMsg = callResult.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			topics = null;
		} else {
			topics = RemoteJsonParser.parseSelectedTopic(callResult, 2);
			CacheService.saveOfficialTopic(topics);
		}
		return topics;
	}

	static void updateTopics(ActOfficialActivity activity, List topics) {
		activity.showTopics(topics);
	}

	@Override
	public void initTag() {
		tagName = "ActOfficialActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act_official);
		listView = (ListView) findViewById(R.id.official_list);
		List topics = CacheService.getOfficialTopic();
		// A null cache and an empty cache are handled alike; offline, the list stays empty.
		if (topics == null || topics.size() == 0) {
			if (NetworkUtils.hasConnection()) {
				refreshTopic(null);
			}
		} else {
			showTopics(topics);
			if (NetworkUtils.hasConnection()) {
				ActOfficialLoadTask task = new ActOfficialLoadTask(this);
				task.execute();
			}
		}
	}

	void showTopics(List topics) {
		// Built once; later calls replace the adapter's data.
		if (adapter == null) {
			adapter = new SquareTopicAdapter(topics, this);
			listView.setAdapter(adapter);
		} else {
			adapter.setResources(topics);
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; the argument is unused, and onCreate passes
	 * null.
	 */
	public void refreshTopic(View clickedView) {
		ProgressDialog alertDialog = new ProgressDialog(this);
		alertDialog.setMessage("加载中..");
		alertDialog.show();
		LoadActOfficialTask loadTopic = new LoadActOfficialTask(this,
				alertDialog);
		loadTopic.execute();
	}

	@Override
	protected final View getTopicView() {
		return findViewById(R.id.top_layout);
	}

	@Override
	protected final View getTopicListView() {
		return findViewById(R.id.official_topic_list);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set again on each resume; both nav listeners get this screen and the official_topic_list
		// view.
		findViewById(R.id.official_topic_nav).setOnClickListener(new TopicBaseOfficialNavListener(this, getTopicListView()));
		findViewById(R.id.user_topic_nav).setOnClickListener(new TopicBaseUserNavListener(this, getTopicListView()));
	}
}
