/*
 * Reloads MyPostActivity's posts after a pull gesture and then marks the list's refresh as
 * complete.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class MyPostRefreshTask extends AsyncTask<Object, Object, Object>
{
	private MyPostActivity activity;
	
	MyPostRefreshTask(MyPostActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		try 
		{ 
			// Waits two seconds before loading; an interrupt only cuts the wait short.
			Thread.sleep(2000); 
		} 
		catch (InterruptedException e) 
		{ }
		return activity.loadPostResourceFromServer(activity.userId);
	}
	
	@Override
    protected void onPostExecute(Object result) 
    {
		List posts = (List) result;
		if(posts != null)
        {
			activity.updateResultView(posts);
        }
		
		// Runs whether or not posts came back, so the refresh state ends either way.
		activity.listView.onRefreshComplete();
    }
}
