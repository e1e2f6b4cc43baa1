/*
 * Shows a web page whose address comes from the "url" intent extra, in a WebView with JavaScript
 * and zoom enabled and a "jsapi" bridge object. Setup runs in onCreate1, the hook the base class
 * provides, and the get...View overrides supply the layout views the base class asks for. loadPage
 * first posts PROGRESS to LoadingViewHandler, then loads the page and attaches clients that
 * receive this activity. When starting offline, only a toast is shown, and the retry button's
 * listener receives this activity.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.utils.NetworkUtils;

public class MigeSubjectActivity extends NewsBaseActivity {
	
	/**
	 * Message codes for the handler; PROGRESS is posted before each load.
	 */
	public static final int PROGRESS = 0;
	public static final int WEBVIEW = 1;
	
	Button actionButton;
	View progressView;
	private WebView webView;
		
	Handler handler;

	@Override
	protected final View getContentView() {
		return findViewById(R.id.content_layout);
	}
	
	@Override
	protected final View getBackView() {
		return findViewById(R.id.mige_back_view);
	}

	@Override
	protected final View getNoticeCountView() {
		return findViewById(R.id.notice_count);
	}
	
	@Override
	protected final View getAdsNoticeView() {
		return findViewById(R.id.notice_message);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history; only at the first page does the base class
		// handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
    }
	
    @Override
    public void onResume() {
    	super.onResume();
    	
    }

	@Override
	public void initTag() {
		tagName = "MigeSubjectActivity";
	}

    /**
     * Uses handler and webView, which are created in onCreate1, so it must not run before that.
     */
    final void loadPage(){
    	handler.sendEmptyMessage(PROGRESS);
		webView.loadUrl(getIntent().getStringExtra("url"));
		webView.setWebViewClient(new OAuthWebViewClient3(this));
		webView.setWebChromeClient(new WebProgressListener(this));
	}
	
	@Override
	public void onCreate1(Bundle savedInstanceState) {
        
        setContentView(R.layout.mige_subject);
        
        actionButton = (Button) findViewById(R.id.action_button);
        actionButton.setOnClickListener(new ConnectionRetryClickListener(this));
        
        progressView = findViewById(R.id.progress);
        handler = new LoadingViewHandler(this);

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

		// Offline, nothing loads and PROGRESS is never posted, so the page stays empty unless
		// loadPage runs later.
		if(!NetworkUtils.hasConnection()){
			sendToastMessage(getString(R.string.connection_message), Toast.LENGTH_SHORT);
			return;
		}

        loadPage();
        
	}
	
}
