/*
 * The dialog is dismissed first, then the tapped item's position is passed to restoreDatabaseFile,
 * so which serves as an index into the restore list.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

/**
 * Restores the backup chosen from MoreActivity's restore list.
 */
final class CreateLocalDataListener implements DialogInterface.OnClickListener {
    private MoreActivity activity;

    CreateLocalDataListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.restoreDatabaseFile(which);
    }
}
