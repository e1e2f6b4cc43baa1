/*
 * Fetches private messages for the activity's userId on a background thread and shows them on the
 * UI thread; a null result leaves the current display unchanged.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import java.util.List;

final class LoadPrivateMsgTask extends AsyncTask<Void, Void, List>{

	LoadPrivateMsgTask(PrivateMsgV2Activity activity) {
		this.activity = activity;
	}

	private PrivateMsgV2Activity activity;

	protected List doInBackground(Void... params) {
		return this.activity.loadPrivateMsgFromServer(activity.userId);
	}

	protected void onPostExecute(List messages) {
		if(messages!=null){
			this.activity.showMessages(messages);
		}
	}

}
