/*
 * Dialog button handler that only closes the dialog, with no other side effect.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissDialogListener4 implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }

}
