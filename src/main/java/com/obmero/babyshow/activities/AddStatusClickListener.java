package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-status screen for the baby currently shown.
 */
final class AddStatusClickListener implements View.OnClickListener
{
    
    /** The activity. */
    private BabyStatusActivity activity;

    /**
     * Instantiates a new add status click listener.
     *
     * @param activity the activity
     */
    AddStatusClickListener(BabyStatusActivity activity)
    {
        this.activity = activity;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        // babyId is read at click time, so a baby chosen after creation is the one passed.
        intent.putExtra("babyId", activity.babyId);
        
        intent.setClass(activity, AddBabyStatusActivity.class);
        
        activity.startActivity(intent);
    }

}
