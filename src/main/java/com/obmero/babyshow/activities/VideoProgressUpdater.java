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
	 * Refreshes progress once per run; it does not reschedule itself.
	 */
	@Override
	public void run() {
		activity.videoView.getCurrentPosition();
		activity.scheduleProgressUpdate();
	}
}
