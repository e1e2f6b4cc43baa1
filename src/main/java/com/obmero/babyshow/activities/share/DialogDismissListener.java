/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.obmero.babyshow.activities.share;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
