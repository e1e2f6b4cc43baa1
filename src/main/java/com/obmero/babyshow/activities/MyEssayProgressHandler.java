/*
 * Toggles MyEssayActivity's progress view from handler messages: what 0 shows it, what 1 hides it,
 * and any other code changes nothing.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MyEssayProgressHandler extends Handler
{
	private MyEssayActivity activity;
	
	MyEssayProgressHandler(MyEssayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
    {
        // On an interrupted thread the view is left alone, but the message still reaches the
        // superclass below.
        if(!Thread.currentThread().isInterrupted())
        {
        	switch(msg.what)
            {
            case 0:
            	activity.progressView.setVisibility(View.VISIBLE);
            	break;
            case 1:
            	activity.progressView.setVisibility(View.INVISIBLE);
            	break;
            default:
            	break;
            }
        }
        super.handleMessage(msg);
    }
}
