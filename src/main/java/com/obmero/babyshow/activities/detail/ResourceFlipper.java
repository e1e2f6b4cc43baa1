/*
 * Full-screen pager for browsing a post's media and text. Each time the activity resumes it picks
 * a data source from the launching intent and loads it on a ResourceLoadThread. The activity also
 * owns the current MediaPlayer: whichever player a page registers through setCurrentMediaPlayer is
 * the one stopped on back, pause and key-back, and the one released on destroy. While the activity
 * exists the static DailySelectedActivity.finished flag is false, and onDestroy sets it back to
 * true.
 */
package com.obmero.babyshow.activities.detail;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.DailySelectedActivity;
import com.obmero.babyshow.activities.detail.view.ViewBuilder;
import com.obmero.babyshow.adapter.ResourceAdapter;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.resource.datasource.LocalResourceDataSource;
import com.obmero.babyshow.resource.datasource.RemoteResourceDataSource;
import com.obmero.babyshow.resource.datasource.ResourceDataSource;
import com.obmero.babyshow.resource.datasource.SingleResourceDataSource;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

/**
 * 媒体查看类：滑动可直接切换不同的媒体文件，如：视频、音频与图片，以及描述文字（日志）均可触达
 */
public class ResourceFlipper extends AbstractActivity {
    public IWXAPI api;
    /**
     * Initial player, replaced once a page registers its own; because it is non-null, the
     * lifecycle methods can call isPlaying without a null check.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    List resources;
    ResourceDataSource dataSource;
    ResourceAdapter resourceAdapter;

    ViewPager viewPager;
    /**
     * Zero means no position has been recorded, so getStartPosition falls back to the intent.
     */
    int startIndex = 0;
    int currentPosition;
    boolean dataReady = false;
    private HashMap mediaPlayers = new HashMap();
    private ViewBuilder viewBuilder;

    public ResourceFlipper() {
        // 创建后未使用的映射
        new HashMap();
    }

    void markDataReady() {
        dataReady = true;
    }

    /**
     * 计算初始显示的位置：优先使用已记录的位置，其次按资源id查找，最后使用传入的index
     */
    int getStartPosition(List list) {
        int position;
        // Example: with startIndex 0 and an intent id of 42 found at list index 3, the result is
        // 3; if 42 is absent, the intent's "index" extra (default 0) is used. A recorded position
        // of 0 cannot be told apart from none.
        if (startIndex != 0) {
            position = startIndex;
        } else {
            position = getIntent().getIntExtra("index", 0);
            int id = getIntent().getIntExtra("id", -1);
            if (id != -1) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (((Resource) list.get(i)).getId().intValue() == id) {
                        return i;
                    }
                }
            }
        }
        return position;
    }

    @Override
    public void initTag() {
        tagName = "ResourceFlipper";
    }

    @Override
    public void onBackPressed() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DailySelectedActivity.finished = false;
        setContentView(R.layout.activity_viewpager_layout);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ResourcePageChangeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DailySelectedActivity.finished = true;
        mediaPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed here: playback stops and the activity finishes. Any other key returns
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            this.finish();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stop and reset are both applied only to a playing player; a paused or idle one is left
        // as it is.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List list = (List) getIntent().getSerializableExtra("resources");
        int userId = getIntent().getIntExtra("userId", -1);
        // The sources are tried in priority order. First comes a serialized "resources" list, with
        // a total count that defaults to the list size. Next is a single post by "postId". Last
        // are local resources by "createtime".
        if (list != null) { // 远程资源
            dataSource = new RemoteResourceDataSource(getIntent().getIntExtra("totalCount", list.size()), list,
                    userId);
        } else {
            int postId = getIntent().getIntExtra("postId", -1);
            if (-1 != postId) { // 远程日志
                dataSource = new SingleResourceDataSource(postId, userId);
            } else {
                String createTime = getIntent().getStringExtra("createtime");
                dataSource = new LocalResourceDataSource(createTime);
            }
        }

        // A new load thread is started on every resume, including the first.
        ResourceLoadThread loadThread = new ResourceLoadThread(this);
        loadThread.start();

        // A builder registered by a page has its comments and description refreshed once and is
        // then dropped, so the next resume does not refresh it again.
        if (viewBuilder != null) {
            viewBuilder.updateComments();
            viewBuilder.updateDesc();
            viewBuilder = null;
        }

        if (resourceAdapter != null) {
            resourceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置当前的MediaPlayer
     */
    public void setCurrentMediaPlayer(int position, MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // The map keeps every registered player by page position, while the field points only at
        // the latest one.
        mediaPlayers.put(position, mediaPlayer);
    }

    public void setCurrentViewBuilder(ViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

}
