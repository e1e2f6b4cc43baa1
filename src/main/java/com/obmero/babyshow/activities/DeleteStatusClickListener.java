package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.services.ServiceLocator;

/**
 * Deletes the chosen status and removes it from the shown list.
 */
final class DeleteStatusClickListener implements View.OnClickListener
{

    /** The owner. */
    private StatusItemLongClickListener owner;
    
    /** The status. */
    private final BabyStatus status;
    
    /** The dialog. */
    private final AlertDialog dialog;
    
    /**
     * Instantiates a new delete status click listener.
     *
     * @param owner the owner
     * @param status the status
     * @param dialog the dialog
     */
    DeleteStatusClickListener(StatusItemLongClickListener owner, BabyStatus status, AlertDialog dialog)
    {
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
        // Deletion goes through the service first; the toast follows whenever that call returns.
        ServiceLocator.getBabyStatusService().deleteBabyStatus(status);
        owner.activity.sendToastMessage("删除成功", Toast.LENGTH_SHORT);
        // statusList may be null before any list has loaded; then only the dialog is dismissed.
        if ( owner.activity.statusList != null)
        {
            // Removal relies on BabyStatus equality with the list element. The adapter is then
            // given the same list again to redraw.
            owner.activity.statusList.remove(status);
            owner.activity.listAdapter.setData(owner.activity.statusList);
        }
        dialog.dismiss();
    }

}
