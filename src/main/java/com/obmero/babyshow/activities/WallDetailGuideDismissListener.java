/*
 * Dismisses the wall guide by recording in Config that the "_wall_manager" guide has been seen,
 * then hides the activity's header view.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;

/**
 * 点击抹掉引导图事件监听器.
 */
final class WallDetailGuideDismissListener implements View.OnClickListener {
	private WallDetailActivity activity;
	
	WallDetailGuideDismissListener(WallDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Config.setGuided(true, "_wall_manager");
		activity.headerView.setVisibility(View.GONE);
	}

}
