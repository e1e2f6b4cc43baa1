package com.obmero.babyshow.activities;

import android.content.DialogInterface;

/**
 * Discards the post, then leaves the activity.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

	public ExitDialogListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The photos and video are dropped first, since resetDraft leaves the image list alone.
		NewPostActivity.clearImagesAndDeleteVideo(activity);
		activity.resetDraft();
		activity.finish();
	}

}
