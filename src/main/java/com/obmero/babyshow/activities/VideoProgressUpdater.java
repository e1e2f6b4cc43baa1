package com.obmero.babyshow.activities;

/**
 * 更新播放进度条.
 */
final class VideoProgressUpdater implements Runnable {
	private VideoActivity activity;

	VideoProgressUpdater(VideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refreshes progress once per run; setProgressValue posts the next run while playing.
	 */
	@Override
	public void run() {
		activity.videoView.getCurrentPosition();
		activity.setProgressValue();
	}
}
