/*
 * Keeps page loads inside the WebView and checks each finished page for an OAuth callback. Once a
 * URL carries both oauth_token and oauth_verifier, that URL becomes the result data of
 * MyEssayActivity, which then finishes.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class MyEssayOauthWebViewClient extends WebViewClient
{
	private MyEssayActivity activity;
	
	MyEssayOauthWebViewClient(MyEssayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) 
	{
		DebugUtils.print("url", url);
		super.onPageFinished(view, url);
		if(url.contains("oauth_token") && url.contains("oauth_verifier"))
		{
			Intent intent = new Intent();
		    intent.setData(Uri.parse(url));
		    activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
