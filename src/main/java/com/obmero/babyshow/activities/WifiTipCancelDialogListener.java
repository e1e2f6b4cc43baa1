/*
 * Runs when the upload-network tip dialog for a new post is cancelled. The dialog is dismissed
 * only while the activity is still running, and the Wi-Fi setting is left as it was. The post
 * still goes out, as the pending share if set and otherwise as a saved new post.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class WifiTipCancelDialogListener implements
		DialogInterface.OnCancelListener {
	private PhotoChoiceClickListener owner;

	WifiTipCancelDialogListener(
			final PhotoChoiceClickListener photoChoiceClickListener) {
		owner = photoChoiceClickListener;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		if (owner.activity != null && !owner.activity.isFinishing()) {
			dialog.dismiss();
		}
		if (owner.activity.pendingShare != null) {
			NewPostActivity.sharePost(owner.activity,
					owner.activity.pendingShare);
		} else {
			owner.activity.saveNewPost();
		}
	}
}
