/*
 * When playback ends, stops the progress updates posted on the activity's handler and then
 * refreshes the progress display.
 */
package com.obmero.babyshow.activities;

import android.media.MediaPlayer;

/**
 * 视频播放完毕时触发的监听器.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private VideoActivity activity;

	VideoCompletionListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Pending updater runs are removed first, so the call below gives the final refresh.
		activity.handler.removeCallbacks(activity.progressUpdater);
		activity.videoView.getDuration();
		activity.setProgressValue();
	}

}
