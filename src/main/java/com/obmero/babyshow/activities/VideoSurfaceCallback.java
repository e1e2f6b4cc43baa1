package com.obmero.babyshow.activities;

import android.view.SurfaceHolder;

/**
 * 视频画面回调: once the surface is gone the player has nowhere to draw, so it is released.
 */
final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	private MPlayerActivity activity;

	VideoSurfaceCallback(MPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The player exists only after the start button was pressed.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
}
