/*
 * Click handler that switches the forum post editor to edit mode 0 through
 * NewForumPost.setEditMode.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ForumPostModeZeroClickListener implements View.OnClickListener {

	private NewForumPost activity;

	ForumPostModeZeroClickListener(final NewForumPost newForumPost) {
		activity = newForumPost;
	}

	@Override
	public final void onClick(final View v) {
		activity.setEditMode(0);
	}

}
