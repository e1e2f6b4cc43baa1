/*
 * Delete button handler in the long-press chooser built by MemorabiliaItemLongClickListener. It
 * deletes the item through the memorabilia service and shows a toast. It then removes the item
 * from the activity's list, refreshes the adapter and closes the chooser.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.services.ServiceLocator;

final class DeleteMemorabiliaListener2 implements View.OnClickListener {

    private final Memorabilia memorabilia;
    private final AlertDialog dialog;
    private MemorabiliaItemLongClickListener listener;

    DeleteMemorabiliaListener2(MemorabiliaItemLongClickListener listener, Memorabilia memorabilia, AlertDialog dialog) {
        this.listener = listener;
        this.memorabilia = memorabilia;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ServiceLocator.getMemorabiliaService().deleteMemorabilia(memorabilia);
        listener.activity.sendToastMessage("删除成功", Toast.LENGTH_SHORT);

        // When the activity has no loaded list, the adapter is left untouched and only the dialog
        // is closed.
        if (listener.activity.memorabilias != null) {
            listener.activity.memorabilias.remove(memorabilia);
            listener.activity.adapter.setData(listener.activity.memorabilias);
        }

        dialog.dismiss();
    }
}
