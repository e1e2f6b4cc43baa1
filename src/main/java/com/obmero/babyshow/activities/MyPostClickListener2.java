/*
 * Opens MyPostActivity for a result under request code 4. This is distinct from the codes 2, 3, 5
 * and 8 used by sibling listeners launching screens from PersonalActivity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class MyPostClickListener2 implements View.OnClickListener {
	private PersonalActivity activity;

	MyPostClickListener2(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, MyPostActivity.class);
		activity.startActivityForResult(intent, 4);
	}

}
