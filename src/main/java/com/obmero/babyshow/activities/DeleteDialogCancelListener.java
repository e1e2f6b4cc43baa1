/*
 * Negative-button handler that only cancels the dialog, so nothing is deleted.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
