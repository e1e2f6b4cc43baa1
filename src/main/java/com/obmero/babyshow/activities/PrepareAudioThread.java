/*
 * Thread that prepares and then starts the activity's audioRecorder, in that order, off the
 * caller's thread.
 */
package com.obmero.babyshow.activities;

final class PrepareAudioThread extends Thread {

	private NewPostActivity activity;

	PrepareAudioThread(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void run() {
		activity.audioRecorder.prepare();
		activity.audioRecorder.start();
	}
}
