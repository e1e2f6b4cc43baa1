/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    DismissDialogClickListener() {

    }

    @Override
    public final void onClick(final DialogInterface dlg, final int key) {
        dlg.dismiss();
    }
}
