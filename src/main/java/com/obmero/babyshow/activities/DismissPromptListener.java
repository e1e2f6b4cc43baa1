/*
 * Dialog button listener that only dismisses the prompt dialog it belongs to.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissPromptListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
