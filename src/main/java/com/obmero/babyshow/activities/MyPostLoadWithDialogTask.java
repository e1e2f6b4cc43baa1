/*
 * Loads posts behind a progress dialog by passing activity.userId to loadPostResourceFromServer. A
 * returned list is shown, and the load-more button is revealed.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class MyPostLoadWithDialogTask extends AsyncTask<Object, Object, Object>
{
	private MyPostActivity activity;
	private final ProgressDialog dialog;
	
	MyPostLoadWithDialogTask(MyPostActivity activity, ProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return activity.loadPostResourceFromServer(activity.userId);
	}
	
	@Override
    protected void onPostExecute(Object result) 
    {
        List posts = (List) result;
        // The dialog is dismissed before the null check, so a failed load still clears it.
        dialog.dismiss();
        if(posts != null)
        {
        	activity.updateResultView(posts);
        	activity.loadMoreButton.setVisibility(View.VISIBLE);
        }
    }
}
