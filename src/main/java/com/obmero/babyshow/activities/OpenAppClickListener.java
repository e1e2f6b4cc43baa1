/*
 * Switches from the current wall screen to AppActivity by starting it and finishing the current
 * activity. It then records AppActivity in Config as the last wall activity, and reports any
 * exception through DebugUtils on the clicked view.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DebugUtils;

/**
 * 打开应用页面事件监听器.
 */
final class OpenAppClickListener implements View.OnClickListener {
	private WallBaseActivity activity;
	
	OpenAppClickListener(WallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent();
			intent.setClass(activity, AppActivity.class);
			activity.startActivity(intent);
			activity.finish();
			// Zero for both resources turns off the enter and exit transition.
			activity.overridePendingTransition(0, 0);
			Config.setLastWallActivity(AppActivity.class.getName());
		} catch (Exception e) {
			DebugUtils.showMessage(v, "", e);
		}
	}
	
}
