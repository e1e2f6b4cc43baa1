/*
 * Confirms a baby deletion by dismissing the dialog before calling
 * BabyProfileActivity.startDeleteTask, which runs the removal for the owning activity.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class ConfirmBabyDeleteListener implements DialogInterface.OnClickListener {

    private BabyProfileActivity activity;

    ConfirmBabyDeleteListener(BabyProfileActivity ownerActivity) {
        activity = ownerActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BabyProfileActivity.startDeleteTask(activity);
    }
}
