package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Closes the status screen on click; the clicked view is not used.
 */
final class FinishClickListener implements View.OnClickListener
{

	/** The activity. */
	private BabyStatusActivity activity;
	
	/**
	 * Instantiates a new finish click listener.
	 *
	 * @param activity the activity
	 */
	FinishClickListener(BabyStatusActivity activity)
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
