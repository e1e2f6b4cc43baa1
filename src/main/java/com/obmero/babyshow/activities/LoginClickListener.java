package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Sends the user to the login screen through the activity on any click.
 */
final class LoginClickListener implements View.OnClickListener
{
    
    /** The activity. */
    private BaseActivity activity;
    
    /**
     * Instantiates a new login click listener.
     *
     * @param activity the activity
     */
    LoginClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        activity.goLoginActivity();
    }
}
