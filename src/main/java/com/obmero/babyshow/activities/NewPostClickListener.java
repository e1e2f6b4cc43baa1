/*
 * Click listener that passes the activity and the clicked view to the static
 * NewPostActivity.handleToolbarClick.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class NewPostClickListener implements View.OnClickListener {

	public NewPostClickListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public final void onClick(final View v) {
		NewPostActivity.handleToolbarClick(activity, v);
	}

}
