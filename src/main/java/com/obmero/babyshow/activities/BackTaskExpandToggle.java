/*
 * Opens or closes the automatic task list on each click, and swaps the count view's label between
 * two fixed texts to match the new state.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class BackTaskExpandToggle implements View.OnClickListener
{
    
    /** The activity. */
    private BackTaskActivity activity;

    /**
     * Instantiates a new back task expand toggle.
     *
     * @param activity the activity
     */
    BackTaskExpandToggle(BackTaskActivity activity)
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
        if ( activity.autoTaskList.getVisibility() == View.VISIBLE )
        {
            activity.autoTaskList.setVisibility(View.GONE);
            activity.autoCountView.setText("展开");
        }
        else
        {
            activity.autoTaskList.setVisibility(View.VISIBLE);
            activity.autoCountView.setText("收起");
        }
    }
}
