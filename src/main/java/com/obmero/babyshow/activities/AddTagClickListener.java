/*
 * Click handler for adding a tag. While recordState is AUDIO_RECORDING it only shows a short
 * toast; otherwise it opens the tag screen through NewPostActivity.openAddTag.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class AddTagClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	AddTagClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.recordState == NewPostActivity.AUDIO_RECORDING) {
			activity.sendToastMessage("当前正在录音，稍后才能添加标签哦", Toast.LENGTH_SHORT);
		} else {
			NewPostActivity.openAddTag(activity);
		}
	}
}
