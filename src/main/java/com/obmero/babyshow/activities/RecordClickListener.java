package com.obmero.babyshow.activities;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	RecordClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		// Only existing edited audio goes to handleEditingAudioRecord. Every other case resets the
		// recording and opens showPictureActivityForResult with audioFile.
		if (activity.hasAudio) {
			if (activity.hasEditingAudio) {
				activity.handleEditingAudioRecord();
			} else {
				activity.resetRecording();
				activity.showPictureActivityForResult(activity.audioFile);
			}
		} else {
			activity.resetRecording();
			activity.showPictureActivityForResult(activity.audioFile);
		}
	}
}
