package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.remote.RemoteService;

import java.util.List;

/**
 * Loads a baby's statuses off the UI thread after syncing messages from the server.
 */
final class StatusLoadTask extends AsyncTask
{
    
    /** The activity. */
    private BabyStatusActivity activity;
    
    /** The baby id. */
    private final String babyId;

    /**
     * Instantiates a new status load task.
     *
     * @param activity the activity
     * @param babyId the baby id
     */
    StatusLoadTask(BabyStatusActivity activity, String babyId)
    {
        this.activity = activity;
        this.babyId = babyId;
    }
    
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected final Object doInBackground(Object... params)
    {
        // sync message
        RemoteService.syncMessageFromServer();
        // The sync runs first in the same background call, so the list is read only after it
        // returns.
        return DaoLocator.getBabyStatusDao().listBabyStatusByBabyIdAndHeightWeight(babyId);
    }
    @Override
    protected final void onPostExecute(Object result)
    {
        @SuppressWarnings("unchecked")
        List<BabyStatus> statusList = (List<BabyStatus>) result;
        // A null result leaves the shown list as it is. onPostExecute runs on the UI thread, so
        // applyStatusList may touch views.
        if ( statusList != null )
        {
            BabyStatusActivity.applyStatusList(activity, statusList);
        }
    }
}
