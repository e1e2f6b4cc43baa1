/*
 * Click handler that opens SquareNewActivity from the given BaseActivity. It clears the ads-update
 * notice flag, starts the new screen, and finishes the current one with no transition animation.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.DebugUtils;

/**
 * Sends the user to the square screen; a click while the shared flag is already set does
 * nothing.
 */
final class OpenSquareClickListener implements View.OnClickListener {

	private BaseActivity activity;

	OpenSquareClickListener(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    // The body runs only when markExitDialogShowing returns true; clearExitDialogShowing then
	    // runs afterwards even if launching throws, because the catch block shows the exception
	    // through DebugUtils and continues.
	    if (BaseActivity.markExitDialogShowing()) {
        	try {
        		Intent stat = new Intent();
            	stat.setClass(activity, SquareNewActivity.class);
            	Config.setNeedAdsUpdateNotice(false);
            	activity.startActivity(stat);
            	activity.finish();
        		// overridePendingTransition(0, 0) after finish suppresses the switch animation.
        		activity.overridePendingTransition(0, 0);
        	} catch (Exception e) {
        	    DebugUtils.showMessage(v, "", e);
        	}
	        BaseActivity.clearExitDialogShowing();
    	}
	}
}
