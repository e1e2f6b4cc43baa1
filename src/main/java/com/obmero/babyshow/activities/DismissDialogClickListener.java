/*
 * Dialog button handler that only dismisses its own dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
