/*
 * Closes the privacy settings screen without saving, so the stored rule stays as it was.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
	
	CancelClickListener2(PrivacySettingActivity activity) {
		this.activity = activity;
	}
	
	private PrivacySettingActivity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
