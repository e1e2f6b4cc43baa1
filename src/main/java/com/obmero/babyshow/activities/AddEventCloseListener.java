/*
 * Closes the add-event screen by finishing its activity, without saving anything.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AddEventCloseListener implements View.OnClickListener {
	private AddEventActivity activity;
	
	AddEventCloseListener(AddEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
