/*
 * Acts as a back button: any click on the attached view calls finish on the SquareWebViewActivity
 * held since construction.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SquareWebViewBackClickListener implements View.OnClickListener {

	private SquareWebViewActivity activity;

	SquareWebViewBackClickListener(SquareWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
