package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.model.BabyStatus;

/**
 * Opens a status when its row is tapped.
 */
final class StatusItemClickListener implements AdapterView.OnItemClickListener
{
    
    /** The activity. */
    private BabyStatusActivity activity;

    /**
     * Instantiates a new status item click listener.
     *
     * @param activity the activity
     */
    StatusItemClickListener(BabyStatusActivity activity)
    {
        this.activity = activity;
    }
    
    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> parent,final View view, int position, long id)
    {
        // The status is looked up in listAdapter by position, so that adapter must be the one
        // backing this list view.
        BabyStatus status = (BabyStatus) activity.listAdapter.getItem(position);
        BabyStatusActivity.startEditStatus(activity, status.getId());
    }

}
