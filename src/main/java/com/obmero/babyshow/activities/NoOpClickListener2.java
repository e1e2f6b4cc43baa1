/*
 * Click listener whose onClick body is empty, so clicks reach it and change nothing.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// no op
	}
}
