package com.obmero.babyshow.activities;

import android.content.DialogInterface;

/**
 * Confirms discarding the recorded audio.
 */
final class ConfirmPostDialogListener implements DialogInterface.OnClickListener {

	public ConfirmPostDialogListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The edited resource's audio counts as removed, and the player is reset before the file
		// is deleted, so the player is not using a removed file.
		NewPostActivity.clearExistingAudio(activity);
		NewPostActivity.resetAudio(activity);
		NewPostActivity.deleteAudioFile(activity.audioFile);
	}

}
