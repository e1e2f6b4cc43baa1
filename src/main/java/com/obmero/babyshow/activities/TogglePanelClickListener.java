package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Shows or hides the progress panel on each click.
 */
final class TogglePanelClickListener implements View.OnClickListener
{
    
    /** The activity. */
    private BabyStatusActivity activity;
    
    /**
     * Instantiates a new toggle panel click listener.
     *
     * @param activity the activity
     */
    TogglePanelClickListener(BabyStatusActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        int visibility = activity.progressView.getVisibility();
        // Both INVISIBLE and GONE count as hidden, so either one makes this click show the panel.
        if ( visibility != View.VISIBLE ) {
            activity.progressView.setVisibility(View.VISIBLE);
        } else {
            activity.progressView.setVisibility(View.GONE);
        }
    }
}
