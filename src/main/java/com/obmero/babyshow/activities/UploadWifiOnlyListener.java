/*
 * Check listener for the upload-only-on-Wi-Fi setting. Turning it on saves true; turning it off
 * shows a one-time network notice dialog and then saves false.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

final class UploadWifiOnlyListener implements CompoundButton.OnCheckedChangeListener {
	
	private CloudSyncManagerAcitivity activity;

	UploadWifiOnlyListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Config.setUploadOnlyInWifi(Boolean.TRUE);
		} else {
			// The noticed flag is set once the dialog is shown, so only the first switch away from
			// Wi-Fi-only shows it.
			if (!Config.isNetworkChangeNoticed()) {
	    		String titleText = activity.getResources().getString(R.string.cloudsync_message_title);
	    		String messageText = activity.getResources().getString(R.string.cloudsync_network_message);
				activity.showCustomDialog(titleText, messageText);
				Config.setNetworkChangeNoticed(Boolean.TRUE);
			}
			// The setting is saved whether or not the dialog appeared.
			Config.setUploadOnlyInWifi(Boolean.FALSE);
		}
	}
}
