/*
 * Shows a topic page in a web view under a native header with the topic name, thumbnail and
 * participant count. Tapping the add-photo button hands control to a listener that receives this
 * activity. A photo that comes back with request code 257 is forwarded, together with `topicTag`,
 * to `AddTopicActivity` under request code 258. `photoPath` must already hold the file path when
 * that result arrives. It is saved in `onSaveInstanceState` and restored in `onCreate` so it
 * survives the activity being recreated while the camera is open. The page URL comes from the
 * `url` extra with the session id added.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.AddTopicActivity;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

import java.text.MessageFormat;

public class SingleTopicActivity extends AbstractActivity {

    public static final int PROGRESS = 0;
    public static final int WEBVIEW = 1;

    View progressView;

    Handler handler;

    private WebView webView;

    private TextView jointCountView;

    private TextView topicNameView;

    private ImageView topicThumbView;

    private ImageView topicPhotoView;

    String topicTag;

    private String topicName;

    private String topicThumb;

    Button addPhotoButton;

    /**
     * File path for the photo being taken. It is read in `onActivityResult` and kept across
     * recreation through the `photo_path` key in the saved state.
     */
    String photoPath;

    @Override
    public void initTag() {
        this.tagName = "SingleTopicActivity";

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The path is restored before the layout is built, because a result for code 257 can
        // arrive right after recreation.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }

        setContentView(R.layout.activity_single_topic);

        getImageWorker().setLoadingImage(R.drawable.loading_small);

        Intent intent = getIntent();

        topicName = intent.getStringExtra("topicName");
        topicThumb = intent.getStringExtra("topicThumb");
        topicTag = intent.getStringExtra("topicTag");
        int jointCount = intent.getIntExtra("jointCount", 0);

        jointCountView = (TextView) findViewById(R.id.joint_count_view);
        // A missing or zero `jointCount` hides the view but still lets it take up space. Any other
        // count is formatted into the `joint_count_string` resource; a plain `{0}` placeholder
        // would show 1234 as 1,234 in an English locale.
        if (jointCount == 0) {
            jointCountView.setVisibility(View.INVISIBLE);
        } else {
            String jointCountString = MessageFormat
                    .format(getString(R.string.joint_count_string), jointCount);
            jointCountView.setText(jointCountString);
            jointCountView.setVisibility(View.VISIBLE);
        }

        progressView = findViewById(R.id.progress_layout);

        View backView = findViewById(R.id.top_back_icon_view);
        backView.setOnClickListener(new SingleTopicBackClickListener(this));

        topicPhotoView = (ImageView) findViewById(R.id.jointed_child_view);
        topicPhotoView.setOnClickListener(new SingleTopicPostClickListener(
                this));

        addPhotoButton = (Button) findViewById(R.id.add_photo_button);
        addPhotoButton.setOnClickListener(new SingleTopicClickListener(this));

        topicNameView = (TextView) findViewById(R.id.topic_name_view);
        topicNameView.setText(topicName);

        topicThumbView = (ImageView) findViewById(R.id.topic_thumb_view);

        getImageWorker().loadImage(topicThumb, topicThumbView,
                new SingleTopicImageWorkListener());

        handler = new SingleTopicHandler(this);
        webView = (WebView) findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        loadTopicPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored entirely, including those for code 258.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // a photo was taken; pass it on to the topic editor
            case 257:
                // A blank path means the photo cannot be located, so a failure toast is shown and
                // the editor is not opened.
                if (StringUtils.isBlank(photoPath)) {
                    sendToastMessage("照片获取失败",
                            Toast.LENGTH_SHORT);
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(SingleTopicActivity.this,
                        AddTopicActivity.class);
                // The editor receives both the image path and the topic tag, so the new post is
                // tied to this topic.
                intent.putExtra("imagePath", photoPath);
                intent.putExtra("topicTag", topicTag);
                startActivityForResult(intent, 258);
                break;

            default:
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, even when null, so the restore in `onCreate` reads a consistent
        // value.
        outState.putString("photo_path", photoPath);
    }

    /**
     * Sends the `PROGRESS` message, then loads the `url` extra after `RemoteService` adds the
     * session id. The clients are attached after the load call.
     */
    final void loadTopicPage() {
        handler.sendEmptyMessage(PROGRESS);
        Intent intent = getIntent();
        String pageUrl = intent.getStringExtra("url");
        pageUrl = RemoteService.constructUrlWithSid(pageUrl);
        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new SingleTopicWebViewClient(this));
        webView.setWebChromeClient(new SingleTopicChromeClient(this));
    }

}
