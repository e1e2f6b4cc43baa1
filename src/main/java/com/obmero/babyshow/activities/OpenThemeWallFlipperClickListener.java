/*
 * Switches from the current wall screen to ThemeWallFlipper by starting it and finishing the
 * current one with no transition, then records ThemeWallFlipper in Config as the last wall
 * activity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.wall.ThemeWallFlipper;
import com.obmero.babyshow.utils.DebugUtils;

/**
 * 打开翻页版宝宝相集事件监听器.
 */
final class OpenThemeWallFlipperClickListener implements View.OnClickListener {
	private WallBaseActivity activity;
	
	OpenThemeWallFlipperClickListener(WallBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent();
			intent.setClass(activity, ThemeWallFlipper.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(0, 0);
			// The class name is recorded only after the switch calls succeed, because an exception
			// jumps to the catch and skips this line.
			Config.setLastWallActivity(ThemeWallFlipper.class.getName());
		} catch (Exception e) {
			DebugUtils.showMessage(v, "", e);
		}
	}

}
