/*
 * Shows the signed-in user's essays page in a WebView with JavaScript, zoom and a "jsapi" bridge.
 * onCreate posts PROGRESS to MyEssayProgressHandler, builds the page address from the stored user
 * id through RemoteService and attaches clients that receive this activity. The header comes from
 * the menu bar, while the content and empty views are reported to the base class as null.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

/**
 * 我的美文
 *
 */
public class MyEssayActivity extends ContentBaseActivity {

	/**
	 * Codes the handler receives; PROGRESS is posted just before the page load.
	 */
	public static final int PROGRESS = 0;
	public static final int WEBVIEW = 1;
	
	View progressView;
	Handler handler;
	private WebView webView;

	@Override
	protected final View getHeaderView() {
		return findViewById(R.id.menu_bar);
	}

	@Override
	protected final View getContentView() {
		return null;
	};
	
	@Override
	protected final View getEmptyView() {
		return null;
	};
	
	@Override
	public void initTag() {
		tagName = "MyEssayActivity";
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_essay);

        progressView = findViewById(R.id.progress);
        handler = new MyEssayProgressHandler(this);

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
		
        // Offline, the activity shows a toast and stops, and nothing here loads the page later.
        if(!NetworkUtils.hasConnection()){
			sendToastMessage(getString(R.string.connection_message), Toast.LENGTH_SHORT);
			return;
		}
		handler.sendEmptyMessage(PROGRESS);
		String userId = Config.getUserId();
		// The stored user id must be a decimal integer string; anything else, null included, makes
		// Integer.valueOf throw.
		webView.loadUrl(RemoteService.getUserEssayUrl(Integer.valueOf(userId)));
		webView.setWebViewClient(new MyEssayOauthWebViewClient(this));
		webView.setWebChromeClient(new MyEssayWebChromeClient(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first, then falls to the base class.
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
	
}
