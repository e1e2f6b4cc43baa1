package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.utils.DebugUtils;

final class PersonalOpenClickListener implements View.OnClickListener
{

	/** The activity. */
	private BaseActivity activity;
	
	/**
	 * Instantiates a new personal open click listener.
	 *
	 * @param activity the activity
	 */
	PersonalOpenClickListener(BaseActivity activity)
	{
		this.activity = activity;
	} 
	
	/* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
	public final void onClick(View v)
	{
    	// Without a login nothing happens, and the flag is left alone.
    	if(!BaseActivity.checkLogin()) 
    	{
			return;
		}

		try {
			Intent intent = new Intent();
			intent.setClass(activity, PersonalActivity.class);
			activity.startActivity(intent);
			// Finishing replaces the current screen. overridePendingTransition(0,0) must follow
			// these calls to drop the animation.
			activity.finish();

			// remove animation
			activity.overridePendingTransition(0,0);
		} 
		catch (Exception e)
		{
			DebugUtils.showMessage(v, "",e);
		}
		
		BaseActivity.clearExitDialogShowing();
	}

}
