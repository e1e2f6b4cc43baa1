/*
 * Click handler that switches the forum post editor to edit mode 1 through
 * NewForumPost.setEditMode.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ForumPostModeOneClickListener implements View.OnClickListener {

	private NewForumPost activity;

	ForumPostModeOneClickListener(final NewForumPost newForumPost) {
		activity = newForumPost;
	}

	@Override
	public final void onClick(final View v) {
		activity.setEditMode(1);
	}

}
