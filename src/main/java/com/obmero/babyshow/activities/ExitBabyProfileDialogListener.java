/*
 * Dialog button that leaves the profile screen by dismissing the dialog first and then finishing
 * the owning activity, without saving anything.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class ExitBabyProfileDialogListener implements DialogInterface.OnClickListener {

    private BabyProfileActivity activity;

    ExitBabyProfileDialogListener(BabyProfileActivity ownerActivity) {
        activity = ownerActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
