/*
 * Shows an editor's host page: the launching intent supplies the editor id, avatar, name and a
 * booking flag, which fill the header views and choose the avatar source. The name, avatar and
 * profile bar all get a home-page listener built with the same editorId, while the message and
 * subscribe buttons each have their own listener. A remote page for the editor is loaded into a
 * JavaScript-enabled WebView that exposes a "jsapi" bridge. The handler is told PROGRESS before
 * the load, and the web and chrome clients get this activity for page callbacks. On each resume
 * the follow button's label is set from isBook, and the back key steps through web history before
 * leaving.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.MessageFormat;

public class EditorHostPageActivity extends AbstractActivity {

	/**
	 * Message codes for the handler; PROGRESS is posted in onCreate before loadUrl.
	 */
	final static public int PROGRESS = 0;
	final static public int WEBVIEW = 1;
	
	/**
	 * Defaults to 0 when the intent has no "editorId" extra; the same value builds the page URL
	 * and every home-page listener.
	 */
	int editorId;
	private String editorAvatar;
	String editorName;
	/**
	 * Read once from the intent in onCreate; onResume turns it into the follow button's label.
	 */
	boolean isBook;
	
	private WebView webView;
	private ImageView avatarView;
	private TextView titleTextView;
	private TextView nameTextView;
	Handler handler;
	View progressView;
	private View profileView;
	private View actionView;
	Button followButton;
	
	@Override
	public void initTag(){
		this.tagName = "EditorHostPageActivity";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_host_page);
		
		// Set before any loadImage call so the default avatar shows while a remote avatar is
		// fetched.
		this.getImageWorker().setLoadingImage(R.drawable.default_avatar);
		this.editorId = getIntent().getIntExtra("editorId", 0);
		this.editorAvatar = getIntent().getStringExtra("editorAvatar");
		this.isBook = getIntent().getBooleanExtra("isBook", false);
		this.editorName = getIntent().getStringExtra("editorName");
		
		findViewById(R.id.finishBtn).setOnClickListener(new EditorHostCloseListener(this));
		
		progressView = findViewById(R.id.progress_layout);
		
		titleTextView = (TextView)findViewById(R.id.editor_host_title);
		// editorName fills the placeholder in the title resource; a missing extra is formatted by
		// MessageFormat as the text "null".
		String titleContent = MessageFormat.format(getString(R.string.editor_host_name), editorName);
		titleTextView.setText(titleContent);
		
		nameTextView = (TextView)findViewById(R.id.cover_name);
		nameTextView.setText(editorName);
		nameTextView.setOnClickListener(new EditorHostHomePageClickListener(this, editorId));
		
		avatarView = (ImageView)findViewById(R.id.cover);
		avatarView.setOnClickListener(new EditorHostHomePageClickListener(this, editorId));
		
		actionView = findViewById(R.id.action_btn);
		followButton = (Button)findViewById(R.id.action_menu_btn);
		profileView = findViewById(R.id.up_bar_content);
		profileView.setOnClickListener(new EditorHostHomePageClickListener(this, editorId));
		
		actionView.setOnClickListener(new EditorHostMessageClickListener(this));
		followButton.setOnClickListener(new EditorHostSubscribeClickListener(this));
		
		// A null or blank avatar skips the network and rounds the bundled default locally, so both
		// branches show a rounded image.
		if (StringUtils.isNotBlank(editorAvatar)){
			String url = RemoteConfig.getConstructRemoteAvatarUrl(editorAvatar);
			this.getImageWorker().loadImage(url, avatarView , new RoundedCornerImageListener2());
		}else{
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar);
			avatarView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
		}
		
		handler = new EditorHostHandler(this);
		
		webView = (WebView) findViewById(R.id.host_page_web);
		
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach the JavaScriptInterface under the global name jsapi.
		webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
		webView.getSettings().setSupportZoom(true);                //支持缩放 
		webView.getSettings().setUseWideViewPort(true);//支持缩放螢幕
		 webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放  


		// PROGRESS is sent before the load starts.
		handler.sendEmptyMessage(PROGRESS);
		// The page URL is derived only from editorId, so the default 0 still produces a request.
		String fullPath = RemoteService.getSubjectEditorUrl(editorId);
		webView.loadUrl(fullPath);
		webView.setWebViewClient(new EditorOAuthWebClient(this, (byte) 0));
		webView.setWebChromeClient(new EditorHostWebChromeClient(this));
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Back first pops WebView history; only when there is none does the key reach the
	    // superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { //表示按返回键 时的操作
	        webView.goBack();   //后退
	        
	        return true;    //已处理
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Reapplied on every resume, so the label follows isBook's current value and not only its
		// value at creation.
		if (isBook){
			followButton.setText(R.string.unbook);
		}else{
			followButton.setText(R.string.book);
		}
		
	}
}
