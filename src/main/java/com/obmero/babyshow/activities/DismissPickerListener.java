/*
 * Dialog button listener that closes the picker dialog and has no other effect.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissPickerListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		dialog.dismiss();

	}

}
