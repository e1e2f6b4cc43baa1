/*
 * Opens MyEssayActivity for a result under request code 5. This is distinct from the codes 2, 3, 4
 * and 8 used by sibling listeners launching screens from PersonalActivity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class MyEssayClickListener2 implements View.OnClickListener {
	private PersonalActivity activity;

	MyEssayClickListener2(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, MyEssayActivity.class);
		activity.startActivityForResult(intent, 5);
	}
}
