/*
 * Media player subclass for daily post audio whose callbacks update the row in
 * adapter.currentPlayView. Each callback acts only while adapter.playingAudioPath equals that
 * row's audioPath.
 */
package com.obmero.babyshow.adapter;

import android.os.Handler;

import com.obmero.babyshow.R;
import com.obmero.babyshow.lib.ExtMediaPlayer;

final class PostAudioPlayerListener extends ExtMediaPlayer {
	private DailySelectedPostAdapter adapter;

	PostAudioPlayerListener(DailySelectedPostAdapter adapter, Handler handler) {
		super(handler);
		this.adapter = adapter;
	}

	@Override
	public void onCompleteNotify() {
		if (adapter.playingAudioPath.equals(adapter.currentPlayView.audioPath)) {
			adapter.currentPlayView.playLayout.setBackgroundResource(R.drawable.play_pause_bg);
			int duration = adapter.mediaPlayer.getDuration();
			// On completion the label goes back to the full length in whole seconds.
			adapter.currentPlayView.playLabel.setText(String.valueOf(duration / 1000) + "\"");
		}
	}

	@Override
	public void onPlaying(int duration, int currentPosition) {
		if (adapter.playingAudioPath.equals(adapter.currentPlayView.audioPath)) {
			adapter.currentPlayView.seekBar.setMax(duration);
			adapter.currentPlayView.seekBar.setProgress(currentPosition);
			// Shows the remaining time in whole seconds, e.g. duration 30000 and position 12500
			// show 17".
			adapter.currentPlayView.playLabel.setText(String.valueOf((duration - currentPosition) / 1000) + "\"");
		}
	}
}
