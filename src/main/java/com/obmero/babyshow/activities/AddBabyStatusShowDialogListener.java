/*
 * Asks the add-status activity to open its managed dialog with id 1 through Activity.showDialog.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AddBabyStatusShowDialogListener implements View.OnClickListener {
	private AddBabyStatusActivity activity;
	
	AddBabyStatusShowDialogListener(AddBabyStatusActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.showDialog(1);
	}

}
