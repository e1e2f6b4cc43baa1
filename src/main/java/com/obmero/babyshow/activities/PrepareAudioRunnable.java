package com.obmero.babyshow.activities;

import java.io.IOException;

/**
 * Attaches the recorded audio to the post and prepares the player, running on the UI handler.
 */
final class PrepareAudioRunnable implements Runnable {

	public PrepareAudioRunnable(AudioPathCallback parent, String audioPath) {

		this.parent = parent;
		this.path = audioPath;
	}

	private AudioPathCallback parent;
	private final String path;

	@Override
	public void run() {

		// The screen's player is released when it is destroyed, so a path that arrives after
		// leaving is dropped.
		if (this.parent.activity.isFinishing()) {
			return;
		}

		// The path is stored before preparing, so it is kept even if preparing fails.
		this.parent.activity.editingResource.setAudioPath(this.path);

		// Any failure is only printed, and the duration is not shown.
		try {
			this.parent.activity.mediaPlayer.setDataSource(this.path);
			this.parent.activity.mediaPlayer.prepare();
			// The duration is shown in whole seconds, for example 65400 ms displays as "65".
			this.parent.activity.playTimeView.setText(this.parent.activity.mediaPlayer.getDuration() / 1000 + "");
		} catch (final IllegalArgumentException e) {
			e.printStackTrace();
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

}
