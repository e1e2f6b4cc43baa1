/*
 * Each click calls openAbout on the MoreActivity given at construction; the clicked view is
 * ignored.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Opens the about screen.
 */
final class MoreOption400ClickListener implements View.OnClickListener
{
	private MoreActivity activity;

	MoreOption400ClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.openAbout();
	}
}
