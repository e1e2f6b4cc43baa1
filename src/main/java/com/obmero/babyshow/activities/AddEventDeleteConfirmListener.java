/*
 * Positive button of the delete-event dialog. It closes the dialog, deletes the event by id
 * through the event DAO, shows a toast and finishes the screen.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obmero.babyshow.dao.DaoLocator;

final class AddEventDeleteConfirmListener implements DialogInterface.OnClickListener {
	private AddEventDeleteListener deleteListener;
	
	AddEventDeleteConfirmListener(AddEventDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Reaches the activity through the package-visible field of the AddEventDeleteListener
		// that built this dialog.
		DaoLocator.getEventDao().deleteById(this.deleteListener.activity.event.getId());
		this.deleteListener.activity.sendToastMessage("删除成功", Toast.LENGTH_SHORT);
        this.deleteListener.activity.finish();
	}

}
