/*
 * Dialog button handler that only dismisses its dialog, without going through a cancel listener.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	
	DialogDismissListener2() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
