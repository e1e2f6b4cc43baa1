/*
 * Opens ReferSubjectActivity for the subject that SingleSubjectActivity is showing.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ReferSubjectActivity;

final class SingleSubjectReferClickListener implements View.OnClickListener {

	private SingleSubjectActivity activity;

	SingleSubjectReferClickListener(SingleSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent referSubjectIntent = new Intent();
		// The id is read from the activity at click time under key "subjectId", which the receiver
		// must use to find it.
		referSubjectIntent.putExtra("subjectId", this.activity.subjectId);
		referSubjectIntent.setClass(this.activity, ReferSubjectActivity.class);
		this.activity.startActivity(referSubjectIntent);
	}

}
