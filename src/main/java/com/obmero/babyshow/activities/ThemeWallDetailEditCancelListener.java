/*
 * Cancels editing by emptying the chosen resources list, when there is one, and then finishing the
 * activity.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 清除事件监听器.
 */
final class ThemeWallDetailEditCancelListener implements View.OnClickListener {
	private ThemeWallDetailEditActivity activity;
	
	ThemeWallDetailEditCancelListener(ThemeWallDetailEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The list may be null here, so it is checked before it is cleared.
		if (activity.choosedResources != null) {
			activity.choosedResources.clear();
		}
		activity.finish();
	}

}
