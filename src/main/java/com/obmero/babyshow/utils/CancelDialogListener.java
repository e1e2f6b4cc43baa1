/*
 * Dialog click listener that cancels the dialog, whichever button was pressed.
 */
package com.obmero.babyshow.utils;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
