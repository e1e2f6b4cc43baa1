/*
 * Closes the clicked dialog and does nothing else.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
    }
}
