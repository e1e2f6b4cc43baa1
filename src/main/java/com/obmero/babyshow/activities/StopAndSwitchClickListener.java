/*
 * Click handler that stops any audio playback and then calls confirmDiscardPost, so audio is not
 * left playing during that step.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class StopAndSwitchClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	StopAndSwitchClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.stopIfPlaying();
		activity.confirmDiscardPost();
	}
}
