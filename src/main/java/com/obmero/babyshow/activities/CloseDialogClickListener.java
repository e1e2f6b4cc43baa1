/*
 * Dialog button listener that dismisses its dialog, whichever button index is passed.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
