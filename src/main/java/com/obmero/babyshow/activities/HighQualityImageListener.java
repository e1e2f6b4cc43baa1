/*
 * Check listener for the high-quality image setting. It saves the state to Config and, the first
 * time the option is turned on, shows an explanatory dialog.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

final class HighQualityImageListener implements CompoundButton.OnCheckedChangeListener {
	
	private CloudSyncManagerAcitivity activity;

	HighQualityImageListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The noticed flag is set right after the dialog is shown, so later checks skip it.
			if (!Config.isImageQualityChangeNoticed()) {
				String titleText = activity.getResources().getString(R.string.cloudsync_quality_title);
	    		String messageText = activity.getResources().getString(R.string.cloudsync_network_message);
				activity.showCustomDialog(titleText, messageText);
				Config.setImageQualityChangeNoticed(Boolean.TRUE);
			}
			// The setting is saved whether or not the dialog was shown.
			Config.setHighQualityImage(Boolean.TRUE);
		} else {
			Config.setHighQualityImage(Boolean.FALSE);
		}
	}
}
