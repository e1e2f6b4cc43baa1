package com.obmero.babyshow.activities;

import android.content.DialogInterface;

/**
 * Saves a draft, then leaves the activity.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

	public ExitDialogListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The draft must be saved before resetDraft runs, otherwise the content is lost.
		activity.saveDraft();
		activity.resetDraft();
		activity.finish();
	}

}
