/*
 * Dialog button handler for the member delete confirmation. It closes the dialog, then asks
 * MemberProfileActivity to start its delete task.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    DeleteConfirmListener(MemberProfileActivity activity) {
        this.activity = activity;
    }

    private MemberProfileActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the delete task starts.
        dialog.dismiss();

        activity.startDeleteTask();
    }
}
