package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.utils.DebugUtils;

/**
 * Opens the record screen when the user is logged in.
 */
final class RecordOpenClickListener implements View.OnClickListener
{
    
    /** The activity. */
    private BaseActivity activity;

    /**
     * Instantiates a new record open click listener.
     *
     * @param activity the activity
     */
    RecordOpenClickListener(BaseActivity activity)
    {
        this.activity = activity;
    } 
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        // Without a login nothing happens, and the flag is not cleared either.
        if(!BaseActivity.checkLogin()) 
        {
            return;
        }

        try {
            Intent intent = new Intent();
            
            intent.setClass(activity, RecordV2Activity.class);
            
            activity.startActivity(intent);
            // The current screen finishes, so it is replaced rather than stacked.
            // overridePendingTransition must follow these calls to drop the animation.
            activity.finish();
            
            // remove animation
            activity.overridePendingTransition(0,0);
        } 
        catch (Exception e)
        {
            DebugUtils.showMessage(v, "",e);
        }
        
        // Reached after a successful switch or a caught failure.
        BaseActivity.clearExitDialogShowing();
    }

}
