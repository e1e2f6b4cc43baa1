/*
 * Download callback for start(path). A non-blank local path is posted to the handler to be played,
 * and a blank one is ignored.
 */
package com.obmero.babyshow.lib;

import com.obmero.babyshow.services.Callback;
import com.obmero.babyshow.utils.StringUtils;

final class PlayerLoadCallback implements Callback {
	ExtMediaPlayer player;

	PlayerLoadCallback(ExtMediaPlayer extMediaPlayer) {
		player = extMediaPlayer;
	}

	public void call(String p) {
		if (StringUtils.isNotBlank(p)) {
			player.handler.post(new PlayFileRunnable(this, p));
		}
	}
}
