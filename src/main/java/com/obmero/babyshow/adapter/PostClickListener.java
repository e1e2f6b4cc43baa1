/*
 * Opens the resource flipper at the tapped index. It passes the adapter's whole resource list, the
 * profile's post count as totalCount and the profile id as userId.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.UserProfile;

import java.io.Serializable;

final class PostClickListener implements View.OnClickListener {
	private PostGridAdapter adapter;
	private int index;
	private UserProfile profile;

	PostClickListener(
			final PostGridAdapter adapter,
			final int index,
			final UserProfile profile) {
		this.adapter = adapter;
		this.index = index;
		this.profile = profile;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		// The adapter's list is cast to Serializable for the extra, so it must be a serializable
		// list type or the cast throws.
		intent.putExtra("resources", (Serializable) adapter.resources);
		intent.putExtra("index", index);
		intent.putExtra("totalCount", profile.getPostCount());
		intent.putExtra("userId", profile.getId());
		intent.setClass(adapter.activity4, ResourceFlipper.class);
		adapter.activity4.startActivity(intent);
	}
}
