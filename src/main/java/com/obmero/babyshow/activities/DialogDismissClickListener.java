package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with when the view it is attached to is clicked.
 */
final class DialogDismissClickListener implements View.OnClickListener
{
    
    /** The dialog. */
    private final Dialog dialog;

    /**
     * Instantiates a new dialog dismiss click listener.
     *
     * @param dialog the dialog
     */
    DialogDismissClickListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }

}
