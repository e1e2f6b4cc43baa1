/*
 * Switches from the current wall screen to WallFlipper by starting it and finishing the current
 * one, then records WallFlipper in Config as the last wall activity; errors are shown via
 * DebugUtils.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.wall.WallFlipper;
import com.obmero.babyshow.utils.DebugUtils;

/**
 * 打开翻页版照片墙事件监听器.
 */
final class OpenWallFlipperClickListener implements View.OnClickListener {
	private WallBaseActivity activity;

	OpenWallFlipperClickListener(WallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent();
			intent.setClass(activity, WallFlipper.class);
			activity.startActivity(intent);
			activity.finish();
			// Zero for both animation resources disables the enter and exit transitions.
			activity.overridePendingTransition(0, 0);
			Config.setLastWallActivity(WallFlipper.class.getName());
		} catch (Exception e) {
			DebugUtils.showMessage(v, "", e);
		}
	}

}
