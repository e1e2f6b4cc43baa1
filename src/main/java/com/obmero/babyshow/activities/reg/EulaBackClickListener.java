/*
 * Finishes the EulaActivity it was built with, which returns to the screen that opened it.
 */
package com.obmero.babyshow.activities.reg;

import android.view.View;

final class EulaBackClickListener implements View.OnClickListener {

	private EulaActivity activity;
	EulaBackClickListener (EulaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
