/*
 * Deletes the shown resource through the resource service, then closes the menu dialog and
 * finishes the host activity, which leaves the detail screen.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.services.ServiceLocator;

final class DeleteResourceClickListener implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	private ShowMoreMenuListener menu;
	
	DeleteResourceClickListener(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		ServiceLocator.getResourceService().deleteResource(menu.host.resource);
		dialog.dismiss();
		menu.host.activity.finish();
	}
}
