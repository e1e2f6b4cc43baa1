/*
 * Runs when MediaPlayer playback finishes. It sets the activity's recordState to AUDIO_STOPPED and
 * restores the play icon, then resets the player so the next play can set a new data source.
 */
package com.obmero.babyshow.activities;

import android.media.MediaPlayer;

import com.obmero.babyshow.R;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	private NewPostActivity activity;

	AudioCompletionListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		activity.recordState = NewPostActivity.AUDIO_STOPPED;
		activity.recordIcon.setImageResource(R.drawable.bt_record_play);
		mp.reset();
	}

}
