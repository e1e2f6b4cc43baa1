/*
 * Runs on a background thread to pick a playback source for a VideoViewBuilder and hands it to the
 * UI thread as a VideoSourceRunnable carrying a Uri. If neither a local file nor a remote path is
 * available, a toast reports that the remote address is empty.
 */
package com.obmero.babyshow.activities.detail.view;

import android.net.Uri;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.StringUtils;

/**
 * Chooses the video source off the UI thread and sets it on the UI thread; a local file wins over
 * the remote path.
 */
final class VideoLoaderThread extends Thread {
    private VideoViewBuilder builder;

    private final String localPath;
    private final String remotePath;
    private final AbstractActivity activity;

    VideoLoaderThread(VideoViewBuilder builder, String localPath, String remotePath,
            AbstractActivity activity) {
        super();
        this.builder = builder;
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // FileUtils.exist on the local path decides the branch, and the remote path is ignored
            // whenever that check succeeds.
            if (!FileUtils.exist(localPath)) {
                if (StringUtils.isNotBlank(remotePath)) {
                    // RemoteConfig expands the stored remote path into the full URL that is parsed
                    // into the Uri.
                    final String path = RemoteConfig.getConstructRemoteVideoUrl(remotePath);
                    // This error-level log is a trace of the chosen remote URL; the local branch
                    // logs its path the same way.
                    DebugUtils.error("remote video path", path);
                    activity.runOnUiThread(new VideoSourceRunnable(builder, Uri.parse(path)));
                } else {
                    activity.sendToastMessage("远程视频文件地址为空，无法加载", Toast.LENGTH_SHORT);
                }
            } else {
                String videoPath = localPath;
                // setVideoPath is setVideoURI with the parsed path.
                activity.runOnUiThread(new VideoSourceRunnable(builder, Uri.parse(videoPath)));
                DebugUtils.error("local videoPath", videoPath);
            }
        } catch (Exception e) {
            activity.sendToastMessage("视频文件无法加载：" + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
