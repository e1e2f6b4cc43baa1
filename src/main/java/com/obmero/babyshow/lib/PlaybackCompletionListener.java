/*
 * When playback ends, marks the player stopped and resets the shared MediaPlayer so it can take a
 * new source. Then it calls onCompleteNotify.
 */
package com.obmero.babyshow.lib;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	private ExtMediaPlayer player;

	PlaybackCompletionListener(ExtMediaPlayer extMediaPlayer) {
		player = extMediaPlayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		player.state = ExtMediaPlayer.STOP;
		mp.reset();
		player.onCompleteNotify();
	}
}
