/*
 * Shows a page from the `url` extra in a web view with JavaScript enabled and the `jsapi` bridge
 * attached. A header with a back view and an action button sits above it, and their listeners
 * receive this activity. `loadPage` sends a `PROGRESS` message to `SquareWebViewHandler` before
 * each load, so the progress layout can be driven from messages. It also re-attaches the web view
 * and chrome clients on every load. The back key steps back through the web view's history before
 * leaving the activity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.interaction.JavaScriptInterface;

public class SquareWebViewActivity extends AbstractActivity {

    public static final int PROGRESS = 0;
    public static final int WEBVIEW = 1;

    View progressView;

    Handler handler;

    TextView titleView;

    private WebView webView;

    private String pageUrl;

    Button actionButton;

    @Override
    public void initTag() {
        this.tagName = "SquareWebViewActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_web_view);

        progressView = findViewById(R.id.progress_layout);

        titleView = (TextView) findViewById(R.id.title_view);

        View backView = findViewById(R.id.top_back_icon_view);
        backView.setOnClickListener(new SquareWebViewBackClickListener(this));

        actionButton = (Button) findViewById(R.id.add_photo_button);
        actionButton.setOnClickListener(new SquareWebViewRefreshClickListener(this));

        handler = new SquareWebViewHandler(this);

        Intent intent = getIntent();
        // The URL is read once in `onCreate` and kept in `pageUrl`, so every later `loadPage` call
        // reloads the same address.
        pageUrl = intent.getStringExtra("url");
        intent.getStringExtra("title");

        webView = (WebView) findViewById(R.id.web_view);

        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        loadPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history, and it closes the activity
        // only from the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The progress message is queued before `loadUrl`, so the handler sees it before the clients
     * attached after it report page events.
     */
    final void loadPage() {
        handler.sendEmptyMessage(PROGRESS);
        
        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new SquareWebViewClient((byte) 0));
        webView.setWebChromeClient(new SquareWebViewChromeClient(this));
    }

}
