/*
 * Closes its dialog with dismiss on any button; the which argument is ignored and nothing else
 * follows.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissOnlyDialogListener implements DialogInterface.OnClickListener {

    DismissOnlyDialogListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
