package com.obmero.babyshow.activities;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	RecordClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		// A new recording over the edited resource's audio asks first. Every other case resets the
		// recording and deletes audioFile.
		if (activity.hasAudio) {
			if (activity.hasExistingAudio) {
				NewPostActivity.confirmDeleteAudio(activity);
			} else {
				NewPostActivity.resetAudio(activity);
				NewPostActivity.deleteAudioFile(activity.audioFile);
			}
		} else {
			NewPostActivity.resetAudio(activity);
			NewPostActivity.deleteAudioFile(activity.audioFile);
		}
	}
}
