/*
 * Makes the add-event activity show its managed dialog with id 1 through showDialog.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AddEventShowDialogListener implements View.OnClickListener {
	private AddEventActivity activity;
	
	AddEventShowDialogListener(AddEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		this.activity.showDialog(1);
	}

}
