package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.model.BabyStatus;

/**
 * Opens the chosen status and closes the dialog.
 */
final class StatusOpenClickListener implements View.OnClickListener
{
    
    /** The owner. */
    private StatusItemLongClickListener owner;
    
    /** The status. */
    private final BabyStatus status;
    
    /** The dialog. */
    private final AlertDialog dialog;
    
    /**
     * Instantiates a new status open click listener.
     *
     * @param owner the owner
     * @param status the status
     * @param dialog the dialog
     */
    StatusOpenClickListener(StatusItemLongClickListener owner, BabyStatus status, AlertDialog dialog)
    {
        // owner gives access to the activity through the long-click listener's package-visible
        // field.
        this.owner = owner;
        this.status = status;
        this.dialog = dialog;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        // Opens the status by id in the editor, just like a normal tap, then closes the long-press
        // dialog.
        BabyStatusActivity.startEditStatus(owner.activity, status.getId());
        dialog.dismiss();
    }

}
