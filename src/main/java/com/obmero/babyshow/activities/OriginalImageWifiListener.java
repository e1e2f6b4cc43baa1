/*
 * Check listener for the original-image-on-Wi-Fi setting. Turning it on also turns on high-quality
 * images in Config and checks highQualityBox; turning it off only clears the Wi-Fi flag.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

final class OriginalImageWifiListener implements CompoundButton.OnCheckedChangeListener {

	private CloudSyncManagerAcitivity activity;

	OriginalImageWifiListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Config.setOriginalImageWithWifi(Boolean.TRUE);
			Config.setHighQualityImage(Boolean.TRUE);
			// Checking the box keeps the UI in line with the setting just saved, and it lets any
			// check listener on that box react if its state changes.
			activity.highQualityBox.setChecked(true);
		} else {
			Config.isNetworkChangeNoticed();
			Config.setOriginalImageWithWifi(Boolean.FALSE);
		}
	}
}
