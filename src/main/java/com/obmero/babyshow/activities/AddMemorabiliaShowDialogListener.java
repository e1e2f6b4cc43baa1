/*
 * Asks the add-memorabilia activity to open its managed dialog with id 1 through
 * Activity.showDialog.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AddMemorabiliaShowDialogListener implements View.OnClickListener {
	private AddMemorabiliaActivity activity;
	
	AddMemorabiliaShowDialogListener(AddMemorabiliaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.showDialog(1);
	}

}
