/*
 * Media player subclass that mirrors playback on CommentListActivity's widgets. onPlaying writes
 * the seconds left to timeText, and onCompleteNotify restores the icon, time label and play
 * button.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;

import com.obmero.babyshow.R;
import com.obmero.babyshow.lib.ExtMediaPlayer;

final class PlaybackUiPlayer extends ExtMediaPlayer
{
	private CommentListActivity activity;

	PlaybackUiPlayer(CommentListActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onPlaying(int durationMilliseconds, int positionMilliseconds)
	{
		// Integer division truncates before Math.round sees the value: with 4500 ms left, 4500 /
		// 1000 is 4, so the label reads 00:00:04.
		int leftSeconds = Math.round((durationMilliseconds - positionMilliseconds) / 1000);
		String leftSecondText = leftSeconds < 10 ? "0" + leftSeconds : String.valueOf(leftSeconds);
		this.activity.timeText.setText("00:00:" + leftSecondText);
	}

	@Override
	public void onCompleteNotify() {
		this.activity.recordIcon.setImageResource(R.drawable.radio_normal);
		// On completion the label shows elapsedSeconds, zero-padded below 10; for example, 7 gives
		// 00:00:07.
		String completedSecondText = this.activity.elapsedSeconds < 10 ? "0" + this.activity.elapsedSeconds : String.valueOf(this.activity.elapsedSeconds);
		this.activity.timeText.setText("00:00:" + completedSecondText);
		this.activity.playButton.setText(R.string.button_play);
		this.activity.playButton.setEnabled(true);
	}
}
