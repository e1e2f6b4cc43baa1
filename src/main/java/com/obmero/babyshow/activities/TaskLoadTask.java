/*
 * Loads tasks with status NEW in two groups, automatic and manual sync, on a background thread for
 * the back task screen. doInBackground stores the lists straight on the activity's fields.
 * onPostExecute then runs on the UI thread, binds both lists and hides the progress view.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.view.View;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.dao.DaoLocator;

final class TaskLoadTask extends AsyncTask
{
    
    /** The activity. */
    private BackTaskActivity activity;
    
    /**
     * Instantiates a new task load task.
     *
     * @param activity the activity
     */
    TaskLoadTask(BackTaskActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
        activity.autoTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(TaskStatus.NEW, TaskSyncType.AUTO );        
        activity.manualTasks = DaoLocator.getTaskDao().listTaskByStatusAndSyncType(TaskStatus.NEW, TaskSyncType.MANUAL);
        // The result is unused, because onPostExecute reads the activity fields instead.
        return null;
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        BackTaskActivity.applyAutoTasks(activity, activity.autoTasks);
        
        activity.bindManualTasks(activity.manualTasks);
        
        activity.progressView.setVisibility(View.INVISIBLE);
    };
}
