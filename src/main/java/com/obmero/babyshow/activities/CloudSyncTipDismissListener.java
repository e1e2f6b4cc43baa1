/*
 * Click listener that hides the cloud-feature notice and records in Config that it was seen.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;

final class CloudSyncTipDismissListener implements View.OnClickListener {
	
	private CloudSyncManagerAcitivity activity;

	CloudSyncTipDismissListener(CloudSyncManagerAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noticeView.setVisibility(View.GONE);
		// Unlike CloudSyncTipToggleListener, this persists the choice.
		Config.setNoticedCloudFeature(Boolean.TRUE);
	}
}
