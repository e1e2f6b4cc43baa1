package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.wall.WallFlipper;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

/**
 * Opens the last used wall screen, or the wall flipper by default, when the user is logged in.
 */
final class WallOpenClickListener implements View.OnClickListener
{

	/** The activity. */
	private BaseActivity activity;
	
	/**
	 * Instantiates a new wall open click listener.
	 *
	 * @param activity the activity
	 */
	WallOpenClickListener(BaseActivity activity)
	{
		this.activity = activity;
	} 
	
	/* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
	public final void onClick(View v)
	{
    	if(!BaseActivity.checkLogin()) 
    	{
			return;
		}
		
    	// login ok
    	try {
    	    // A remembered class name opens that wall screen again; a blank one falls back to
    	    // WallFlipper.
    	    String lastWallActivityClassName = Config.getLastWallActivity();
    	    
    	    Intent intent = new Intent();
    	    
    		if (StringUtils.isNotBlank(lastWallActivityClassName)) 
    		{
    			// An unknown stored class makes startActivity throw, and the catch below reports
    			// it.
    			intent.setClassName(activity, lastWallActivityClassName);
    		} 
    		else 
    		{
    			// default
    		    intent.setClass(activity, WallFlipper.class);
    		}
    		activity.startActivity(intent);
    		// Finishing replaces the current screen; the 0,0 transition call after it removes the
    		// animation.
    		activity.finish();

    		// remove animation
    		activity.overridePendingTransition(0,0);
    	} 
    	catch (Exception e){
    	    DebugUtils.showMessage(v, "",e);
    	}
    	
    	// Runs after both success and a caught failure, but not when the login check fails.
    	BaseActivity.clearExitDialogShowing();
	}

}
