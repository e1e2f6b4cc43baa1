/*
 * Click handler that asks MoreActivity to back up its database file; all the work happens in
 * backupDatabaseFile.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class MoreFirstActionClickListener implements View.OnClickListener
{
	private MoreActivity activity;
	
	MoreFirstActionClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.backupDatabaseFile();
	}
}
