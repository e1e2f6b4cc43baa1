/*
 * Shows a user's essay page: the user id, avatar and name come from intent extras under the
 * "editor*" keys and fill the title, name and rounded avatar. Name and avatar clicks open that
 * user through UserHostClickListener, and the action button gets EssayRetryClickListener.
 * loadEssayPage posts PROGRESS to the handler, loads the user's essay URL into a
 * JavaScript-enabled WebView with a "jsapi" bridge, and installs fresh web and chrome clients. The
 * back key walks WebView history before falling back to the superclass.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.remote.RemoteService;

import java.text.MessageFormat;

public class EssayHostPage extends AbstractActivity{
	
	final static public int PROGRESS = 0;
	final static public int WEBVIEW = 1;
	
	private int userId;
	private String avatarUrl;
	private String userName;
	private WebView webView;
	private ImageView avatarView;
	private TextView titleTextView;
	private TextView nameTextView;
	Handler handler;
	View progressView;
	
	Button actionButton;
	
	@Override
	public void initTag(){
		this.tagName = "EssayHostPage";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.essay_host_page);
		
		this.getImageWorker().setLoadingImage(R.drawable.default_avatar);
		// The extra keys are the editor ones, so callers must launch this screen with "editorId",
		// "editorAvatar" and "editorName"; a missing id yields 0.
		this.userId = getIntent().getIntExtra("editorId", 0);
		this.avatarUrl = getIntent().getStringExtra("editorAvatar");
		this.userName  = getIntent().getStringExtra("editorName");
		
		findViewById(R.id.finishBtn).setOnClickListener(new EssayFinishClickListener(this));
		
		progressView = findViewById(R.id.progress_layout);
		actionButton = (Button)findViewById(R.id.host_action);
		actionButton.setOnClickListener(new EssayRetryClickListener(this));
		
		titleTextView = (TextView)findViewById(R.id.title);
		// A missing name is formatted by MessageFormat as the text "null" in the title.
		String titleContent = MessageFormat.format(getString(R.string.essay_host_name), userName);
		titleTextView.setText(titleContent);
		
		nameTextView = (TextView)findViewById(R.id.cover_name);
		nameTextView.setText(userName);
		nameTextView.setOnClickListener(new UserHostClickListener(this, userId));
		
		avatarView = (ImageView)findViewById(R.id.cover);
		avatarView.setOnClickListener(new UserHostClickListener(this, userId));
		// The avatar extra goes to loadImage as it is, with no blank check and no RemoteConfig URL
		// building.
		this.getImageWorker().loadImage(avatarUrl, avatarView , new RoundedCornerImageListener3());
		
		handler = new EssayVisibilityHandler(this);
		
		webView = (WebView) findViewById(R.id.host_page_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
		webView.getSettings().setSupportZoom(true);                //支持缩放 
		webView.getSettings().setUseWideViewPort(true);//支持缩放螢幕
		 webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放  

		loadEssayPage();
	}
	
	/**
	 * Package-visible so other classes in this package can rerun it; each call posts PROGRESS
	 * first, reloads the URL and replaces both clients.
	 */
	final void loadEssayPage(){
		handler.sendEmptyMessage(PROGRESS);
		String fullPath = RemoteService.getUserEssayUrl(userId);
		webView.loadUrl(fullPath);
		webView.setWebViewClient(new EssayOAuthWebClient(this, (byte) 0));
		webView.setWebChromeClient(new EssayProgressChromeClient(this));
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // History is popped before leaving, so back returns to the previous essay page if there is
	    // one.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { //表示按返回键 时的操作  
	        webView.goBack();   //后退  

	        return true;    //已处理
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
