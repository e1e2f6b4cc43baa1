/*
 * Reports the end of a page load to MyEssayActivity: when progress reaches 100, it posts message 1
 * to the activity's handler, which hides the progress view.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MyEssayWebChromeClient extends WebChromeClient
{
	private MyEssayActivity activity;
	
	MyEssayWebChromeClient(MyEssayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) 
	{
    	if(100 == progress)
    	{
    		activity.handler.sendEmptyMessage(1);
    	}
    	
    	super.onProgressChanged(view, progress);
	}
}
