/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissAlertListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
