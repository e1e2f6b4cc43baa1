/*
 * Starts a RecommendTask for the shown resource only when its upload status is UPLOADED. Otherwise
 * it shows a long toast about the unsynced picture. The dialog is dismissed first in both cases.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.UploadStatus;

final class RecommendClickListener implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	/**
	 * Package-visible because RecommendTask reaches the host and activity through this field.
	 */
	ShowMoreMenuListener menu;
	
	RecommendClickListener(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (menu.host.resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
			new RecommendTask(this).execute();
		} else {
			menu.host.activity.sendToastMessage(menu.host.activity.getResources().getString(R.string.err_msg_picture_has_not_been_synced), Toast.LENGTH_LONG);
		}
	}
}
