package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Shows the bound email, or asks for one to bind.
 */
final class MoreOption500ClickListener implements View.OnClickListener
{
	private MoreActivity activity;

	MoreOption500ClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.checkEmailBinding();
	}
}
