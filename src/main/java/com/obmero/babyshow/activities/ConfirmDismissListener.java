/*
 * Dismisses the dialog on click and does nothing else, whatever the button index.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
