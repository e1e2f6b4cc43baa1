/*
 * Click handler that submits edits to an existing post. An empty note is rejected with a toast and
 * playback is stopped; then a pending share is sent if set, otherwise updatePost runs.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class PostSubmitClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	PostSubmitClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (NewPostActivity.isEmptyNote(activity, activity.editingResource)) {
			activity.sendToastMessage("输入文字不能为空", Toast.LENGTH_SHORT);
			return;
		}

		activity.stopIfPlaying();

		if (activity.pendingShare != null) {
			NewPostActivity.sharePost(activity, activity.pendingShare);
		} else {
			activity.updatePost();
		}

	}

}
