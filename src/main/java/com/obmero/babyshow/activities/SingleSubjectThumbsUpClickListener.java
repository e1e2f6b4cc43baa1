/*
 * Starts a new SingleSubjectThumbsUpTask for every click. The activity field is package-visible so
 * that task can read subjectId and show toasts.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SingleSubjectThumbsUpClickListener implements View.OnClickListener {

	SingleSubjectActivity activity;

	SingleSubjectThumbsUpClickListener(SingleSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new SingleSubjectThumbsUpTask(this).execute();
	}

}
