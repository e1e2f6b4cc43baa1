/*
 * Opens the resource flipper from a grid row in the post list. The adapter's groups go in as the
 * resources extra, along with the index, the post count and the user id.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.UserProfile;

import java.io.Serializable;

final class PostListGridClickListener implements View.OnClickListener {
	private PostListGridAdapter adapter;
	private int index;
	private UserProfile profile;

	PostListGridClickListener(
			final PostListGridAdapter adapter,
			final int index,
			final UserProfile profile) {
		this.adapter = adapter;
		this.index = index;
		this.profile = profile;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		// The groups must be serializable for this cast to work, or the tap throws before the
		// flipper starts.
		intent.putExtra("resources", (Serializable) adapter.groups);
		intent.putExtra("index", index);
		intent.putExtra("totalCount", profile.getPostCount());
		intent.putExtra("userId", profile.getId());
		intent.setClass(adapter.activity, ResourceFlipper.class);
		adapter.activity.startActivity(intent);
	}
}
