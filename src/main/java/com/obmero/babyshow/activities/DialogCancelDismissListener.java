/*
 * Cancel handler that dismisses the cancelled dialog and does nothing else.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DialogCancelDismissListener implements DialogInterface.OnCancelListener
{
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }

}
