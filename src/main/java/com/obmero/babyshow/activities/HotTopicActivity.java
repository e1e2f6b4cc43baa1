/*
 * Lists topics through SquareTopicAdapter. Cached official topics are shown first and refreshed in
 * the background when a connection exists. With no cache and a connection, refreshTopic loads them
 * behind a progress dialog. With no cache and no connection, nothing is bound. loadTopics fetches
 * all topics, parses the selection and saves it to the cache, returning null on failure.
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

public class HotTopicActivity extends TopicBaseActivity {

	@Override
	protected final View getTopicView() {
		return findViewById(R.id.hot_topic_view);
	}

	@Override
	protected final View getTopicListView() {
		return findViewById(R.id.hot_topic_list);
	}
	
	private ListView listView;
	private SquareTopicAdapter topicAdapter;

	// 加载话题并缓存，失败时提示错误信息并返回null
	static List loadTopics(HotTopicActivity activity) {
		// A failed call toasts any non-blank error and returns null. A successful one is parsed
		// with argument 2 and cached before being returned.
		CallResult result = RemoteService.getAllTopic();
		List topics;
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			topics = null;
		} else {
			topics = RemoteJsonParser.parseSelectedTopic(result, 2);
			CacheService.saveOfficialTopic(topics);
		}
		return topics;
	}

	static void showTopics(HotTopicActivity activity, List topics) {
		activity.bindTopics(topics);
	}
	
	@Override
	public void initTag() {
		this.tagName = "HotTopicActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_topic);
		listView = (ListView)findViewById(R.id.listView);
		//优先显示缓存数据
		List topics = CacheService.getOfficialTopic();
		// The cache is shown first to avoid an empty screen, and the load only starts when
		// NetworkUtils reports a connection.
		if(topics==null||topics.size()==0){
			if(NetworkUtils.hasConnection()){
				refreshTopic(null);
			}
		}else{
			bindTopics(topics);
			if(NetworkUtils.hasConnection()){
				new HotTopicLoadTask(this).execute();
			}
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void bindTopics(List topics) {
		// The adapter is created and attached once; later binds only replace its data.
		if (topicAdapter == null) {
			topicAdapter = new SquareTopicAdapter(topics,this);
			listView.setAdapter(topicAdapter);
		}else{
			topicAdapter.setResources(topics);
		}
	}
	
	//热门话题点击刷新
	public void refreshTopic(View view) {	
		// Each call makes a new dialog and hands it to HotTopicLoadWithDialogTask.
		ProgressDialog  progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中..");			
		progressDialog.show();
		new HotTopicLoadWithDialogTask(this,progressDialog).execute();
	}
}
