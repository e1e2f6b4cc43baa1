/*
 * Dialog button handler that dismisses its dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
