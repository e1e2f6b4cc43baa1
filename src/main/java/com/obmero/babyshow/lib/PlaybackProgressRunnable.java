/*
 * Reports the duration and position, then reposts itself after 100 ms. The loop ends at the first
 * run where the shared player is not playing.
 */
package com.obmero.babyshow.lib;

final class PlaybackProgressRunnable implements Runnable {
	private ExtMediaPlayer player;

	PlaybackProgressRunnable(ExtMediaPlayer extMediaPlayer) {
		player = extMediaPlayer;
	}

	public final void run() {
		if (ExtMediaPlayer.mediaPlayer.isPlaying()) {
			player.onPlaying(ExtMediaPlayer.mediaPlayer.getDuration(), ExtMediaPlayer.mediaPlayer.getCurrentPosition());
			player.handler.postDelayed(player.progressRunnable, 100L);
		}
	}
}
