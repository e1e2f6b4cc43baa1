/*
 * Click handler that finishes the FdqSettingActivity it was created with, closing that screen.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class FdqSettingFinishListener implements OnClickListener {
	
	private FdqSettingActivity activity;
	
	FdqSettingFinishListener(FdqSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
