/*
 * Acts as a back button: any click on the attached view calls finish on the SingleSubjectActivity
 * held since construction.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SingleSubjectBackClickListener implements View.OnClickListener {

	private SingleSubjectActivity activity;

	SingleSubjectBackClickListener(SingleSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
