/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
