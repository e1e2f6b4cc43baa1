/*
 * Plays comment audio and mirrors progress in whichever row the adapter marks as
 * currentPlayHolder: completion restores that row's play icon and intro text, and each playing
 * tick shows the seconds left.
 */
package com.obmero.babyshow.adapter;

import android.os.Handler;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.lib.ExtMediaPlayer;

final class CommentAudioPlayer extends ExtMediaPlayer {

	private CommentAdapter adapter;

	CommentAudioPlayer(CommentAdapter adapter, Handler handler) {
		super(handler);
		this.adapter = adapter;
	}

	@Override
	public final void onCompleteNotify() {
		// Skipped when no row is marked as playing.
		if (adapter.currentPlayHolder != null) {
			adapter.currentPlayHolder.playImg
					.setImageResource(R.drawable.button_play);
			adapter.currentPlayHolder.playTime.setText(R.string.play_intro);
		}
	}

	@Override
	public final void onPlaying(int duration, int position) {
		if (adapter.currentPlayHolder != null) {
			adapter.currentPlayHolder.playTime.setVisibility(View.VISIBLE);
			// Integer division truncates before Math.round, so 4,500 ms remaining shows as 4
			// seconds.
			adapter.currentPlayHolder.playTime.setText("剩余时间："
					+ Math.round((duration - position) / 1000) + "秒");
		}
	}
}
