/*
 * Confirms deletion of the memorabilia shown in AddMemorabiliaActivity, reached through the
 * AddMemorabiliaDeleteListener holder. It cancels the dialog, deletes through the memorabilia
 * service, shows a success toast and finishes.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obmero.babyshow.services.ServiceLocator;

final class DeleteMemorabiliaListener implements android.content.DialogInterface.OnClickListener {

    private AddMemorabiliaDeleteListener holder;

    DeleteMemorabiliaListener(AddMemorabiliaDeleteListener ownerHolder) {
        holder = ownerHolder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ServiceLocator.getMemorabiliaService().deleteMemorabilia(holder.activity.memorabilia);
        holder.activity.sendToastMessage("删除成功", Toast.LENGTH_SHORT);
        holder.activity.finish();
    }
}
