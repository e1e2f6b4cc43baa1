/*
 * Runs the activity's loadData on a background thread and passes a non-null result to initView on
 * the main thread; a null result leaves the view untouched.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

/**
 * 后台执行异步加载任务.
 */
final class UserTopicLoadTask extends AsyncTask<Object, Object, List> {	
	private UserTopicActivity activity;

	UserTopicLoadTask(UserTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected List doInBackground(Object... params) {
		// 加载数据
		return activity.loadData();
	}
	
	@Override
	protected void onPostExecute(List result) {
		if (result != null) {
			activity.initView(result);
		}
	}
	
}
