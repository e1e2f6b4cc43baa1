/*
 * Loads topics off the UI thread through ActTopicActivity.fetchTopics. Back on the UI thread, it
 * shows them only if a list came back, and it dismisses the progress dialog either way.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

final class ActTopicLoadWithDialogTask extends AsyncTask<Object, Object, Object>
{
	private ActTopicActivity activity;
	private final ProgressDialog dialog;
	
	ActTopicLoadWithDialogTask(ActTopicActivity activity, ProgressDialog dialog)
	{ 
		this.activity = activity;
		this.dialog = dialog;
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
        // The dialog is dismissed even when the result is null, so a failed fetch still clears it.
        dialog.dismiss();
    }
}
