/*
 * Shows the page named by the url extra in a WebView with JavaScript and zoom on, exposing a
 * JavaScriptInterface to page scripts under the name jsapi. A PROGRESS message goes to
 * OpenWebViewHandler before loading, and the Back key walks the WebView's history before leaving
 * the screen.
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

/**
 * 打开一个新的页面
 * 
 */
public class OpenWebViewActivity extends AbstractActivity
{
    /**
     * Message codes for progressHandler; only PROGRESS is sent in this class.
     */
    public static final int PROGRESS = 0;
    public static final int WEBVIEW = 1;
    private WebView webView;

    Handler progressHandler;
    View progressView;

    @Override
    public void initTag()
    {
        tagName = "OpenWebViewActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.open_web_view);

        progressView = findViewById(R.id.progress);
        progressHandler = new OpenWebViewHandler(this);

        // 设置返回按钮
        View backImageView = findViewById(R.id.topbar_back_button);
        backImageView.setOnClickListener(new OpenWebViewFinishClickListener(this));

        webView = (WebView) findViewById(R.id.webview_page);
        webView.requestFocusFromTouch();

        // 设置调用接口
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages reach this object as window.jsapi, which needs JavaScript enabled on the line
        // above.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // 更新进度
        progressHandler.sendEmptyMessage(PROGRESS);
        // 加载页面
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new UrlLoadingWebViewClient((byte) 0));
        webView.setWebChromeClient(new OpenWebViewChromeClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consume = false;
        // While the page has history, Back navigates within it; otherwise the key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            consume = true;
        }
        else
        {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

}
