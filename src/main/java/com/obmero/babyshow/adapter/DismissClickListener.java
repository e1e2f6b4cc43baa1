/*
 * Dialog button handler that dismisses rather than cancels the dialog, for any button.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
