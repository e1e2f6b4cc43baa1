/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities.reg;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
