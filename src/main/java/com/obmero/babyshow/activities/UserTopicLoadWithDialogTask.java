/*
 * Runs the activity's loadData on a background thread, passes a non-null result to initView on the
 * main thread, and then closes the progress dialog it was given.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

/**
 * 后台执行异步加载任务.
 */
final class UserTopicLoadWithDialogTask extends AsyncTask<Object, Object, List> {	
	private UserTopicActivity activity;
	private final ProgressDialog dialog;
	
	UserTopicLoadWithDialogTask(UserTopicActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	protected List doInBackground(Object... params) {
		// 加载数据
		return activity.loadData();
	}
	
	/**
	 * The dialog is dismissed whether or not data came back, so a null result still closes it.
	 */
	@Override
	protected void onPostExecute(List result) {
		// 刷新视图
		if (result != null) {
			activity.initView(result);
		}
		// 关闭数据加载进度框
		dialog.dismiss();
	}

}
