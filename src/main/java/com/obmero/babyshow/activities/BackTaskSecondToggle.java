/*
 * Opens or closes the manual task list on each click, and swaps the manual count view's label
 * between two fixed texts to match the new state.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class BackTaskSecondToggle implements View.OnClickListener
{

    /** The activity. */
    private BackTaskActivity activity;
    
    /**
     * Instantiates a new back task second toggle.
     *
     * @param activity the activity
     */
    BackTaskSecondToggle(BackTaskActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        // Visibility is the only state kept, so anything other than VISIBLE, including INVISIBLE,
        // counts as closed and opens the list.
        if ( activity.manualTaskList.getVisibility() == View.VISIBLE )
        {
            activity.manualTaskList.setVisibility(View.GONE);
            activity.manualCountView.setText("展开");
        }
        else
        {
            activity.manualTaskList.setVisibility(View.VISIBLE);
            activity.manualCountView.setText("收起");
        }
    }
}
