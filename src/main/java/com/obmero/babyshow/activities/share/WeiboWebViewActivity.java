/*
 * Shows the web page at the intent's url extra with JavaScript enabled. A JavaScriptInterface for
 * this activity is exposed to page scripts as jsapi, zoom and wide viewport are turned on, and the
 * close button and an OAuthPageClient are attached.
 */
package com.obmero.babyshow.activities.share;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.interaction.JavaScriptInterface;

public class WeiboWebViewActivity extends AbstractActivity {

    private WebView webView;

    @Override
    public void initTag() {
        tagName = "WeiboWebViewActivity";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_service_weibo);
        findViewById(R.id.close).setOnClickListener(new WebViewCloseListener(this));
        webView = (WebView) findViewById(R.id.wv_weibo_browser);
        // Gives the web view focus so page inputs take typing.
        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptEnabled(true);
        // 注入javascript调用本地接口方法
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new OAuthPageClient(this, (byte) 0));
    }

    /**
     * The back key steps back through page history while any remains; otherwise the superclass
     * handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
