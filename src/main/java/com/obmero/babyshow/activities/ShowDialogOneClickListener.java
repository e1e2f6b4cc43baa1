/*
 * Click handler that opens the activity's managed dialog with id 1 through Activity.showDialog.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ShowDialogOneClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	ShowDialogOneClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showDialog(1);
	}

}
