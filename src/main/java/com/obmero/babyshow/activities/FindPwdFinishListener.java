/*
 * Click handler that finishes the FindPWDActivity it was created with, closing that screen.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class FindPwdFinishListener implements OnClickListener {
	
	private FindPWDActivity activity;
	
	FindPwdFinishListener(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
