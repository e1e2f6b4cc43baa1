package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * The share panel: opens PostExtraInfoActivity on the post's babies, member and share target;
 * the choice comes back with request code 10.
 */
final class ExtraInfoClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	ExtraInfoClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, PostExtraInfoActivity.class);
		intent.putIntegerArrayListExtra("babyIds", new ArrayList(activity.selectedBabyIds));
		intent.putExtra("memberName", activity.memberName);
		intent.putExtra("shareType", activity.pendingShare);
		activity.startActivityForResult(intent, 10);
	}
}
