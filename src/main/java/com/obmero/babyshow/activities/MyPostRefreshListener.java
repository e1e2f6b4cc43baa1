/*
 * Pull-to-refresh hook for MyPostActivity: each pull starts a new MyPostRefreshTask, which reloads
 * the posts and ends the refresh state.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.PullToRefreshListView;

final class MyPostRefreshListener implements PullToRefreshListView.OnRefreshListener
{
	private MyPostActivity activity;
	
	MyPostRefreshListener(MyPostActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() 
	{
		final MyPostRefreshTask task = new MyPostRefreshTask(activity); 
		task.execute();
	}
}
