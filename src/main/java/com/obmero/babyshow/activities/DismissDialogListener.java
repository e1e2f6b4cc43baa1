/*
 * Dialog button handler that only dismisses its dialog, without firing the dialog's cancel
 * listener.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
