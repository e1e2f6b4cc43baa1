/*
 * Dialog button listener that dismisses its dialog and does nothing else.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
