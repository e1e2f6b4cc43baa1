/*
 * Loads topics through ActTopicActivity.fetchTopics off the UI thread and shows them only if a
 * list comes back. Unlike ActTopicLoadWithDialogTask, it has no dialog to close.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class TopicListLoadTask extends AsyncTask<Object, Object, Object>
{
	private ActTopicActivity activity;
	
	TopicListLoadTask(ActTopicActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return ActTopicActivity.fetchTopics(activity);
	}
	
	@Override
    protected void onPostExecute(Object result) 
    {
        List topics = (List) result;
        if(topics != null)
        {
        	activity.showTopics(topics);
        }
    }
}
