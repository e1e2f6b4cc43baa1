/*
 * Background thread that sends a follow application, with the typed message, from the current user
 * in Config to the target user. It then posts a success or failure toast to the UI thread and
 * closes the progress dialog.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class FollowRequestThread extends Thread {
	
	private FollowRequestDialogListener parent;
	
	private final String message;
	
	private final int targetUserId;
	
	private final ProgressDialog dialog;

	FollowRequestThread(FollowRequestDialogListener parent, String message, int targetUserId, ProgressDialog dialog) {
		this.parent = parent;
		this.message = message;
		this.targetUserId = targetUserId;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// The target id is sent as its decimal text, for example 42 becomes "42".
		CallResult result = RemoteService
				.applyToFollow(message,
						Config.getUserId(),
						String.valueOf(targetUserId));
		if (result.isSuccess()) {
			parent.adapter.activity.runOnUiThread(new FollowSuccessToastRunnable());
		} else {
			parent.adapter.activity.runOnUiThread(new FollowFailToastRunnable());
		}
		// The dialog is dismissed in both branches, after the toast has been posted.
		dialog.dismiss();
	}

}
