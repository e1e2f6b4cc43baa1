/*
 * Loads one page of posts from the server for the given pageIndex. If a list comes back, it
 * replaces the shown results and reveals the load-more button.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class MyPostLoadTask extends AsyncTask<Object, Object, Object>
{
	private MyPostActivity activity;
	private final int pageIndex;
	
	MyPostLoadTask(MyPostActivity activity, int pageIndex)
	{
		this.activity = activity;
		this.pageIndex = pageIndex;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return activity.loadPostResourceFromServer(pageIndex);
	}
	
	@Override
    protected void onPostExecute(Object result) 
    {
        List posts = (List) result;
        if(posts != null)
        {
        	activity.updateResultView(posts);
        	activity.loadMoreButton.setVisibility(View.VISIBLE);
        	// Invalidating the list forces a redraw so the new rows appear at once.
        	activity.listView.invalidate();
        }
    }
}
