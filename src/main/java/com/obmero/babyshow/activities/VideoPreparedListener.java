/*
 * Once the video is prepared, shows its total length as text and sets the seek bar's range to its
 * duration.
 */
package com.obmero.babyshow.activities;

import android.media.MediaPlayer;

/**
 * 播放视频准备监听器.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	private VideoActivity activity;
	
	VideoPreparedListener(VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		// 视频时长
		int duration = activity.videoView.getDuration();
		// Duration is in milliseconds, so dividing by 1000 passes whole seconds, e.g. 65400 gives
		// 65; the seek bar keeps milliseconds.
		activity.totalTimeView.setText(VideoActivity.formatTime(duration / 1000));
		// 设置进度条
		activity.seekBar.setMax(duration);
	}

}
