/*
 * Shows a URL from the launching intent in a zoomable, JavaScript-enabled WebView, after the
 * remote service adds the session id to it. onCreate wires up the layout, the visibility handler,
 * the back button and the jsapi bridge, queues a PROGRESS message, and then loads the page. The
 * back key steps through the WebView history before it leaves the screen.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.remote.RemoteService;

public class ActWebViewDetailActivity extends AbstractActivity {
	/**
	 * Message codes for the visibility handler.
	 */
	public static final int PROGRESS = 0;
	public static final int WEBVIEW = 1;
	Handler handler;
	private WebView webView;
	View progressView;
	@Override
	public void initTag() {
		tagName = "ActWebViewDetailActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_view_detail);
		progressView = findViewById(R.id.progress_layout);
		
		
		handler = new DetailVisibilityHandler(this);
		
		View backButton = findViewById(R.id.white_back_btn);
		backButton.setOnClickListener(new FinishOnClickListener(this));

        webView = (WebView) findViewById(R.id.detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded here can reach the JavaScriptInterface methods through the global name
        // jsapi.
        webView.addJavascriptInterface(new JavaScriptInterface(this),
                "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        
        handler.sendEmptyMessage(PROGRESS);

        String url = getIntent().getStringExtra("url");
        url = RemoteService.constructUrlWithSid(url);
        webView.loadUrl(url);
        
        webView.setWebViewClient(new OAuthWebViewClient(ActWebViewDetailActivity.this, (byte) 0));
        webView.setWebChromeClient(new ActWebViewChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		// If there is history, back goes to the previous page and the event is consumed; on the
		// first page the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			bRet = true;
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

}
