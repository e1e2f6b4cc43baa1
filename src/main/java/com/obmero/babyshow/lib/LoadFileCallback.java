/*
 * Download callback for start(path, listener). A non-blank local path is posted to the handler to
 * be played and then reported. A blank path is dropped, so the listener is never called.
 */
package com.obmero.babyshow.lib;

import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class LoadFileCallback implements Callback {
	ExtMediaPlayer player;

	private final LoadFileListener listener;

	LoadFileCallback(ExtMediaPlayer extMediaPlayer, LoadFileListener loadFinishCallback) {
		player = extMediaPlayer;
		listener = loadFinishCallback;
	}

	public void call(String p) {
		if (StringUtils.isNotBlank(p)) {
			player.handler.post(new LoadFinishRunnable(this, p, listener));
		}
	}
}
