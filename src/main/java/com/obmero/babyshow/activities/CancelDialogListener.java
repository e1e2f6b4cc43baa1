/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener registered
 * on it.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    CancelDialogListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
