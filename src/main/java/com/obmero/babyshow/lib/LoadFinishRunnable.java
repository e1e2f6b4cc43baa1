/*
 * Runs on the player's handler: it plays the path, then notifies the listener even if playback
 * failed, because playFile catches its own errors.
 */
package com.obmero.babyshow.lib;

final class LoadFinishRunnable implements Runnable {
	private final LoadFileListener listener;
	private final String path;
	private LoadFileCallback owner;

	LoadFinishRunnable(LoadFileCallback loadFileCallback, String p, LoadFileListener loadFinishCallback) {
		owner = loadFileCallback;
		path = p;
		listener = loadFinishCallback;
	}

	public final void run() {
		owner.player.playFile(path);
		listener.onFinish(path);
	}
}
