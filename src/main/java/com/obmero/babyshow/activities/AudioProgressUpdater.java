/*
 * Runnable posted to the activity's handler that passes the player's current position, in
 * milliseconds, to NewPostActivity.updatePlaybackProgress.
 */
package com.obmero.babyshow.activities;

final class AudioProgressUpdater implements Runnable {

	private NewPostActivity activity;

	AudioProgressUpdater(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void run() {
		NewPostActivity.updatePlaybackProgress(activity, activity.mediaPlayer.getCurrentPosition());
	}

}
