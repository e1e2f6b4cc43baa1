/*
 * Opens CleanDataActivity from MoreActivity, but only while SyncTaskManager reports no background
 * sync running.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.task.sync.SyncTaskManager;

final class MoreCleanDataClickListener implements View.OnClickListener
{
	private MoreActivity activity;
	
	MoreCleanDataClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// While a sync is running, the cleanup screen is refused with a short toast, and the user
		// has to tap again later.
		if (SyncTaskManager.getInstance().isRunning())
		{
			activity.sendToastMessage("后台程序正在同步数据，此功能暂时不可用哦", Toast.LENGTH_SHORT);
		}
		else
		{
			Intent realIntent = new Intent();
			realIntent.setClass(activity, CleanDataActivity.class);
			activity.startActivity(realIntent);
		}
	}
}
