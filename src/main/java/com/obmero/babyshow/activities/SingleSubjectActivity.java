/*
 * Shows one subject as a web page framed by native header views: the editor's name and avatar,
 * plus buttons wired to listeners that receive this activity. Intent extras supply the editor id,
 * name and avatar, and the subject id. The subject id builds the page URL through `RemoteService`.
 * The web view runs JavaScript and exposes a `JavaScriptInterface` named `jsapi`. Before loading,
 * a `PROGRESS` message is sent to `handler`, the `SingleSubjectHandler` given this activity, so
 * the progress layout can be driven from messages. The back key first steps back through the web
 * view's history.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

public class SingleSubjectActivity extends AbstractActivity {

    /**
     * Message `what` values for `handler`; only `PROGRESS` is sent in this class.
     */
    public static final int PROGRESS = 0;
    public static final int WEBVIEW = 1;

    View progressView;

    Handler handler;

    private WebView webView;

    private TextView editorNameTopView;

    private ImageView editorAvatarView;

    private TextView editorNameView;

    private View shareButton;

    private View backButton;

    private View commentButton;

    private View likeButton;

    private String editorAvatar;

    private String editorName;

    private int editorId;

    int subjectId;

    @Override
    public void initTag() {
        this.tagName = "SingleSubjectActivity";

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subject);

        getImageWorker().setLoadingImage(R.drawable.loading_small);

        progressView = findViewById(R.id.progress_layout);

        Intent intent = getIntent();

        // A missing `editorId` or `subjectId` extra reads as 0. A subject id of 0 still builds and
        // loads a page URL.
        editorId = intent.getIntExtra("editorId", 0);
        editorAvatar = intent.getStringExtra("editorAvatar");
        editorName = intent.getStringExtra("editorName");
        subjectId = intent.getIntExtra("subjectId", 0);

        View backView = findViewById(R.id.top_back_icon_view);
        backView.setOnClickListener(new SingleSubjectBackClickListener(this));

        editorNameTopView = (TextView) findViewById(R.id.top_title_view);
        // The editor name fills both the top title and the name view. Tapping the name or the
        // avatar opens the same host-page listener with `editorId`.
        editorNameTopView.setText(editorName);

        editorNameView = (TextView) findViewById(R.id.editor_name_view);
        editorNameView.setText(editorName);
        editorNameView
                .setOnClickListener(new SingleSubjectHostPageClickListener(this,
                        editorId));

        editorAvatarView = (ImageView) findViewById(R.id.avatar_view);
        editorAvatarView
                .setOnClickListener(new SingleSubjectHostPageClickListener(this,
                        editorId));

        backButton = findViewById(R.id.bookmark_button);
        backButton.setOnClickListener(new SingleSubjectShareClickListener(this));

        shareButton = findViewById(R.id.share_button);
        shareButton
                .setOnClickListener(new SingleSubjectReferClickListener(this));

        commentButton = findViewById(R.id.comment_button);
        commentButton
                .setOnClickListener(new SingleSubjectCommentsClickListener(
                        this));

        likeButton = findViewById(R.id.like_button);
        likeButton.setOnClickListener(new SingleSubjectThumbsUpClickListener(
                this));

        // The avatar loads asynchronously through the shared image worker, whose loading image was
        // set to `loading_small` above.
        getImageWorker().loadImage(editorAvatar, editorAvatarView,
                new SingleSubjectImageWorkListener());

        handler = new SingleSubjectHandler(this);
        webView = (WebView) findViewById(R.id.web_view);

        // Pages can call into native code through the object registered as `jsapi`, so JavaScript
        // has to be enabled for that bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // The progress message is queued before `loadUrl`, so the handler sees it first. The web
        // view and chrome clients are attached right after the load call.
        handler.sendEmptyMessage(PROGRESS);

        String pageUrl = RemoteService.getSingleSubjectUrl(subjectId);

        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new SingleSubjectWebViewClient(this));

        webView.setWebChromeClient(new SingleSubjectChromeClient(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates web history while there is any. Only on the first page does it fall
        // through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the offline case is handled, with a short toast. When a connection exists the method
     * does nothing further.
     */
    public void shareBtnClick(View view) {
        NetworkType networkType = NetworkUtils.getNetworkType();
        if (NetworkType.NONE == networkType) {
            sendToastMessage(getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT);
        }

    }

}
