/*
 * Adds the shown picture to the print list and then shows the host's added-to-print-list dialog.
 * The picture is built from the resource's remote id, local data path and remote path, with a
 * count of 1. It is written through XmlUtils.writePictures when containsPicture reports it absent
 * from the list.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

final class PrintPictureClickListener implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	private ShowMoreMenuListener menu;
	
	PrintPictureClickListener(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		List<PrintPicture> pictures = new ArrayList<PrintPicture>();
		// Integer.valueOf throws NumberFormatException when the remote id is not a number, so this
		// path needs a resource that has a numeric remote id.
		PrintPicture picture = new PrintPicture(
				Integer.valueOf(menu.host.resource.getRemoteId()),
				menu.host.resource.getData(),
				menu.host.resource.getRemotePath(),
				1);
		if (!ResourceDetailView.containsPicture(pictures, picture)) {
			pictures.add(picture);
			XmlUtils.writePictures(pictures);
		}
		ResourceDetailView.showAddedToPrintListDialog(menu.host);
	}
}
