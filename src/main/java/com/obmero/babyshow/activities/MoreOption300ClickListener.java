/*
 * Each click calls showFeedbackDialog on the MoreActivity given at construction; the clicked view
 * is ignored.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Opens the feedback dialog.
 */
final class MoreOption300ClickListener implements View.OnClickListener
{
	private MoreActivity activity;

	MoreOption300ClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.showFeedbackDialog();
	}
}
