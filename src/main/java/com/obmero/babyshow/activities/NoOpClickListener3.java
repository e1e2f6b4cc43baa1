/*
 * Click handler whose onClick does nothing at all.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Do nothing
 */
final class NoOpClickListener3 implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		// do nothing
	}

}
