/*
 * Click handler that asks MoreActivity to show the list of database files that can be restored.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class MoreSecondActionClickListener implements View.OnClickListener
{
	private MoreActivity activity;
	
	MoreSecondActionClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.showDatabaseFileRestoreList();
	}
}
