package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.obmero.babyshow.model.BabyStatus;

import java.util.List;

/**
 * The Class StatusReloadTask.
 */
final class StatusReloadTask extends AsyncTask
{
    
    /** The activity. */
    private BabyStatusActivity activity;

    /** The dialog. */
    private final ProgressDialog dialog;
    
    /**
     * Instantiates a new status reload task.
     *
     * @param activity the activity
     * @param dialog the dialog
     */
    StatusReloadTask(BabyStatusActivity activity, ProgressDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
        // fetchAllBabyStatus runs on the background thread, so it must not touch views.
        return BabyStatusActivity.fetchAllBabyStatus(activity);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object result)
    {
        @SuppressWarnings("unchecked")
        List<BabyStatus> statusList = (List<BabyStatus>)result;
        // A null list leaves the screen unchanged.
        if ( statusList != null )
        {
            BabyStatusActivity.applyStatusList(activity, statusList);
        }
        // The progress dialog is dismissed in every case that reaches here, including a null
        // result.
        dialog.dismiss();
    }

}
