package com.obmero.babyshow.activities;

import android.content.DialogInterface;

/**
 * Confirms the exit dialog: it is dismissed first, then the activity is asked to exit the app.
 */
final class DialogOkClickListener implements DialogInterface.OnClickListener
{

	/** The activity. */
	private BaseActivity activity;
	
	/**
	 * Instantiates a new dialog ok click listener.
	 *
	 * @param activity the activity
	 */
	DialogOkClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.exitApp();
	}

}
