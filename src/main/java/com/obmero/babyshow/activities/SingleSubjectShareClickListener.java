/*
 * Passes each click, with the clicked view itself, to shareBtnClick on the SingleSubjectActivity
 * held since construction.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SingleSubjectShareClickListener implements View.OnClickListener {

	private SingleSubjectActivity activity;

	SingleSubjectShareClickListener(SingleSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.shareBtnClick(view);
	}

}
