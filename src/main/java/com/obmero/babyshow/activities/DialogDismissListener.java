/*
 * Closes whichever dialog clicked it. It holds no state, so one instance can serve any dialog
 * button.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
