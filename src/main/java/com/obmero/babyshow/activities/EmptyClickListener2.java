package com.obmero.babyshow.activities;

import android.view.View;

/**
 * A click listener with an empty handler, so clicks on its view do nothing.
 */
final class EmptyClickListener2 implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
	}
}
