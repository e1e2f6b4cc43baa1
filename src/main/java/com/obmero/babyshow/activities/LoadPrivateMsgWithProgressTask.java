/*
 * Fetches private messages for the activity's userId in the background and shows them, and also
 * restores the refresh button and hides the progress bar when done.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class LoadPrivateMsgWithProgressTask extends AsyncTask<Void, Void, List> {

	LoadPrivateMsgWithProgressTask(PrivateMsgV2Activity activity) {
		this.activity = activity;
	}

	private PrivateMsgV2Activity activity;

	protected List doInBackground(Void... params) {
		return activity.loadPrivateMsgFromServer(activity.userId);
	}

	protected void onPostExecute(List messages) {
		// The button and bar are reset before the null check, so the spinner stops even when
		// loading returns null.
		activity.refreshButton.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.INVISIBLE);
		if(messages!=null){
			activity.showMessages(messages);
		}
	}

}
