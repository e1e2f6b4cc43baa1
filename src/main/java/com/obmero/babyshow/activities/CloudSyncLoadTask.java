/*
 * Background loader that fills the activity's autoTasks and manualTasks with NEW tasks of the AUTO
 * and MANUAL sync types. It then hands both lists to the activity's list updaters and hides the
 * loading view.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.dao.DaoLocator;

final class CloudSyncLoadTask extends AsyncTask<Object, Integer, Object> {

	private CloudSyncManagerAcitivity activity;
	
	CloudSyncLoadTask(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// load auto sync tasks
		activity.autoTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(TaskStatus.NEW, TaskSyncType.AUTO);
        // load manual sync tasks
        activity.manualTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(TaskStatus.NEW, TaskSyncType.MANUAL);
	    return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		activity.updateAutoList(activity.autoTasks);
		activity.updateManualList(activity.manualTasks);
	    activity.loadingView.setVisibility(View.INVISIBLE);
	}
}
