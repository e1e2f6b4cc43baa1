package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Closes the BackTaskActivity on click; the clicked view is not used.
 */
final class BackTaskFinishListener implements View.OnClickListener
{
    
    /** The activity. */
    private BackTaskActivity activity;

    /**
     * Instantiates a new back task finish listener.
     *
     * @param activity the activity
     */
    BackTaskFinishListener(BackTaskActivity activity)
    {
        this.activity = activity;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }

}
