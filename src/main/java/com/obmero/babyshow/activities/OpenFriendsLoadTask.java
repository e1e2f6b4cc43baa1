/*
 * Fetches friends for one share type off the UI thread through activity.loadOpenFriendsFromServer.
 * Back on the UI thread, it dismisses the progress dialog and then either shows the friends or
 * shows a toast naming shareTypeName.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.model.OpenFriend;

final class OpenFriendsLoadTask extends AsyncTask<Object, Object, Object> {
	private OpenFriendsActivity activity;
	private final ShareType shareType;
	private final ProgressDialog progressDialog;

	OpenFriendsLoadTask(OpenFriendsActivity activity,
			final ShareType shareType, final ProgressDialog progressDialog) {
		this.activity = activity;
		this.shareType = shareType;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.loadOpenFriendsFromServer(shareType);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// The cast relies on loadOpenFriendsFromServer returning an OpenFriend array or null.
		OpenFriend[] openFriends = (OpenFriend[]) result;
		// Dismissal comes before the branch, so the dialog closes whether or not friends were
		// found.
		progressDialog.dismiss();
		// A null result and an empty array both count as no friends.
		if (openFriends == null || openFriends.length == 0) {
			final String message = "没有找到使用米格的你的"
					+ activity.shareTypeName + "哦～";
			activity.sendToastMessage(message, Toast.LENGTH_SHORT);
		} else {
			activity.showFriends(openFriends);
		}
	}
}
