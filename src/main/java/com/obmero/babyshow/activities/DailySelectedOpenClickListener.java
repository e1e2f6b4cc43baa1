package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.utils.DebugUtils;

final class DailySelectedOpenClickListener implements View.OnClickListener
{

	/** The activity. */
	private BaseActivity activity;
	
	/**
	 * Instantiates a new daily selected open click listener.
	 *
	 * @param activity the activity
	 */
	DailySelectedOpenClickListener(BaseActivity activity)
	{
		this.activity = activity;
	} 
	
	/* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
	public final void onClick(View v)
	{
    	// Without a login this returns at once and leaves the flag alone.
    	if(!BaseActivity.checkLogin()) 
    	{
			return;
		}

		try {
			Intent intent = new Intent();
			intent.setClass(activity, DailySelectedActivity.class);
			activity.startActivity(intent);
			// The current screen is replaced, not stacked; the 0,0 transition call after it
			// removes the animation.
			activity.finish();

			// remove animation
			activity.overridePendingTransition(0,0);
		} 
		catch (Exception e)
		{
			DebugUtils.showMessage(v, "",e);
		}
		
		// Reached after success or a caught failure.
		BaseActivity.clearExitDialogShowing();
	}

}
