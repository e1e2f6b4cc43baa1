/*
 * Cancel handler for the forum post's network tip dialog. It dismisses the dialog while the
 * activity is still running, then submits the post anyway and leaves the Wi-Fi setting unchanged.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class WifiTipCancelListener implements DialogInterface.OnCancelListener {

	private NewForumPostSendClickListener owner;

	WifiTipCancelListener(
			final NewForumPostSendClickListener newForumPostSendClickListener) {
		owner = newForumPostSendClickListener;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		if (owner.post != null && !owner.post.isFinishing()) {
			dialog.dismiss();
		}
		owner.post.submitPost();
	}

}
