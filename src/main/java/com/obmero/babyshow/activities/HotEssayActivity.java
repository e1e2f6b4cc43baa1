/*
 * Shows the hot-articles page in a WebView with JavaScript, a "jsapi" bridge object and zoom
 * turned on. loadHotEssay posts PROGRESS to the handler, loads the URL from RemoteService and sets
 * the page and chrome clients. Back steps through the web history before it leaves the activity.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.obmero.babyshow.R;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.remote.RemoteService;

public class HotEssayActivity extends AbstractActivity {

	private WebView webView;
	/**
	 * What codes the handler gets: PROGRESS is sent before every page load.
	 */
	public static final int PROGRESS = 0;
	public static final int WEBVIEW = 1;
	Handler handler;
	View progressView;
	Button refreshButton;
	
	@Override
	public void initTag() {
		this.tagName = "HotEssayActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_essay);
		
		progressView = findViewById(R.id.progressView);
		
		findViewById(R.id.close).setOnClickListener(
				new HotEssayCloseListener(this));
		
		refreshButton = (Button) findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new HotEssayRefreshListener(this));

		// The handler must exist before loadHotEssay, whose first step sends it a message.
		handler = new HotEssayHandler(this);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// 加载热点文章
		loadHotEssay();

	}

	/**
	 * Also used by the refresh button, so each reload sends PROGRESS again and sets fresh clients.
	 */
	final void loadHotEssay() {

		handler.sendEmptyMessage(PROGRESS);
		String urlString = RemoteService.getHotEssayUrl();
		webView.loadUrl(urlString);
		webView.setWebViewClient(new OAuthWebViewClient2(this, (byte) 0));

		webView.setWebChromeClient(new HotEssayChromeClient(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
