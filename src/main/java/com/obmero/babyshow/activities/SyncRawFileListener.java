/*
 * Check listener that stores the button's checked state in Config as the raw-file sync setting.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

final class SyncRawFileListener implements CompoundButton.OnCheckedChangeListener {

	SyncRawFileListener() {
		super();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Both branches store the checked state as a Boolean, TRUE or FALSE.
			Config.setSyncRawFile(Boolean.TRUE);
		} else {
			Config.setSyncRawFile(Boolean.FALSE);
		}
	}
}
