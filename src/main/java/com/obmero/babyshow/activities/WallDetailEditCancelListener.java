/*
 * Cancel handler for the wall edit screen. It empties the chosen-resource collection if there is
 * one, then returns RESULT_OK and finishes.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.view.View;

final class WallDetailEditCancelListener implements View.OnClickListener {
	private WallDetailEditActivity activity;
	
	WallDetailEditCancelListener(WallDetailEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The collection may be null, so it is checked before clearing.
		if (activity.choosedResources != null) {
			activity.choosedResources.clear();
        }
		activity.setResult(Activity.RESULT_OK);
        activity.finish();
	}

}
