/*
 * Dialog button handler that cancels the dialog it was clicked in, whatever the button id.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;

final class CancelDialogClickListener implements
		DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
