/*
 * Acts as a back button: any click on the attached view calls finish on the SingleTopicActivity
 * held since construction.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SingleTopicBackClickListener implements View.OnClickListener {

	private SingleTopicActivity activity;

	SingleTopicBackClickListener(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
