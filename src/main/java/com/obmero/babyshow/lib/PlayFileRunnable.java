/*
 * Runs on the player's handler to play the local path of a downloaded file.
 */
package com.obmero.babyshow.lib;

final class PlayFileRunnable implements Runnable {
	private final String path;
	private PlayerLoadCallback owner;

	PlayFileRunnable(PlayerLoadCallback playerLoadCallback, String p) {
		owner = playerLoadCallback;
		path = p;
	}

	public final void run() {
		owner.player.playFile(path);
	}
}
