/*
 * Fetches the next batch from MyPostActivity's data source in the background. It then appends the
 * batch to the activity's resources and redraws the list, and either re-arms the load-more button
 * or removes it.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.R;

import java.util.List;

final class MyPostLoadMoreTask extends AsyncTask<Object, Object, Object>
{
	private MyPostLoadMoreClickListener listener;
	
	MyPostLoadMoreTask(MyPostLoadMoreClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return listener.activity.dataSource.getMore();
	}
	
	@Override
    protected void onPostExecute(Object result) 
    {
		List posts = (List) result;
		if(posts != null)
		{
			// A null batch leaves the shown list untouched.
			listener.activity.resources.addAll(posts);
			listener.activity.updateResultView(listener.activity.resources);
		}
		
		// The label and listener that MyPostLoadMoreClickListener cleared come back only while
		// more data remains; otherwise the footer button is removed from the list.
		if(listener.activity.dataSource.hasMore())
		{
			listener.activity.loadMoreButton.setText(R.string.moreText);
			listener.activity.loadMoreButton.setOnClickListener(listener.activity.loadMoreListener);
		}
		else
		{
			listener.activity.listView.removeFooterView(listener.activity.loadMoreButton);
		}
    }
}
