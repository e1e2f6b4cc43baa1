/*
 * Closes the add-memorabilia screen by finishing its activity, without saving anything.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AddMemorabiliaCloseListener implements View.OnClickListener {
	private AddMemorabiliaActivity activity;
	
	AddMemorabiliaCloseListener(AddMemorabiliaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
