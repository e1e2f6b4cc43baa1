/*
 * Click handler that stops any audio playback and then calls confirmDiscardEdit, so audio is not
 * left playing during that step.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class StopPlaybackClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	StopPlaybackClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.stopIfPlaying();
		activity.confirmDiscardEdit();
	}
}
