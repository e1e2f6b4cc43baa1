package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with on click, the same effect as DialogDismissClickListener.
 */
public final class DialogCancelClickListener implements View.OnClickListener
{
    
    /** The dialog. */
    private final Dialog dialog;

    /**
     * Instantiates a new dialog cancel click listener.
     *
     * @param dialog the dialog
     */
    public DialogCancelClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }

}
