/*
 * Shows the point page from RemoteService.getMyPointUrl in a WebView with JavaScript and zoom
 * enabled. onCreate loads it only when NetworkUtils reports a connection; otherwise it shows a
 * no-connection toast and loads nothing. loadPointPage is package-visible, so other classes in
 * this package can run the load again, and Back walks the WebView's history before leaving.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

public class PointWebViewDetail extends AbstractActivity
{
    public static final int PROGRESS = 0;
    public static final int WEBVIEW = 1;
    private WebView webView;

    Handler progressHandler;
    View progressView;
    Button reloadButton;

    /**
     * Each call sends PROGRESS, starts the load and installs a new download listener, WebView
     * client and chrome client.
     */
    final void loadPointPage()
    {
        // 更新进度
        progressHandler.sendEmptyMessage(PROGRESS);

        // 加载页面
        webView.loadUrl(RemoteService.getMyPointUrl());

        // 该接口针对网页上的按钮和浏览器的接口发生效果 即下载
        webView.setDownloadListener(new DownloadListenerImpl(this));
        // 设置网页客户端
        webView.setWebViewClient(new PointWebViewOAuthClient(this, (byte) 0));
        webView.setWebChromeClient(new PointWebViewChromeClient(this));
    }

    @Override
    public void initTag()
    {
        tagName = "PointWebViewDetail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.point_web_view);

        findViewById(R.id.date_age_text);
        progressView = findViewById(R.id.progress);
        progressHandler = new PointWebViewHandler(this);

        // 重新请求的监听
        reloadButton = (Button) findViewById(R.id.retry_button);
        reloadButton.setOnClickListener(new PointWebViewRetryClickListener(this));

        // 设置返回按钮
        View backImageView = findViewById(R.id.topbar_back_button);
        backImageView.setOnClickListener(new PointWebViewFinishClickListener(this));
        
        webView = (WebView) findViewById(R.id.webview_page);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Without a connection only the toast is shown, and the WebView keeps no page until
        // loadPointPage is called.
        if (!NetworkUtils.hasConnection())
        {
            sendToastMessage(getString(R.string.no_connection_message), Toast.LENGTH_SHORT);
        }
        else
        {
            loadPointPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean consume = false;
        // Same Back handling as OpenWebViewActivity: page history first, then the base class.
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
