package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Hides the progress panel on any click. GONE also frees its layout space, unlike INVISIBLE.
 */
final class HidePanelClickListener implements View.OnClickListener
{
    
    /** The activity. */
    private BabyStatusActivity activity;

    /**
     * Instantiates a new hide panel click listener.
     *
     * @param activity the activity
     */
    HidePanelClickListener(BabyStatusActivity activity)
    {
        this.activity = activity;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        activity.progressView.setVisibility(View.GONE);
    }

}
