/*
 * Closes the add-status screen by finishing its activity, without saving any of the entered
 * values.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AddBabyStatusCloseListener implements View.OnClickListener {
	private AddBabyStatusActivity activity;
	
	AddBabyStatusCloseListener(AddBabyStatusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
