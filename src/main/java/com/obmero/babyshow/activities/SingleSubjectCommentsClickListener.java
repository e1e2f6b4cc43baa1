/*
 * Opens SubjectCommentsActivity for the subject that SingleSubjectActivity is showing, passing its
 * id as an extra.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.SubjectCommentsActivity;

final class SingleSubjectCommentsClickListener implements View.OnClickListener {

	private SingleSubjectActivity activity;

	SingleSubjectCommentsClickListener(SingleSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent subjectCommentsIntent = new Intent();
		// The receiver must read the same "subjectId" key, and the id is read at click time, so a
		// later change to subjectId is picked up.
		subjectCommentsIntent.putExtra("subjectId", this.activity.subjectId);
		subjectCommentsIntent.setClass(this.activity,
				SubjectCommentsActivity.class);
		this.activity.startActivity(subjectCommentsIntent);
	}

}
