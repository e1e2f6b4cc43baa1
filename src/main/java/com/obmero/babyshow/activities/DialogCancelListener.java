/*
 * Cancel listener that dismisses the dialog it is attached to.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

	DialogCancelListener() {
		super();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
