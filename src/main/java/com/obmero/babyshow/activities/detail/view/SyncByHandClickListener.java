/*
 * Closes the more-actions dialog and then asks the host view to sync its resource by hand through
 * syncByHand.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class SyncByHandClickListener implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	private ShowMoreMenuListener menu;
	
	SyncByHandClickListener(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		menu.host.syncByHand();
	}
}
