/*
 * Cancel handler for the install prompt: it closes the dialog and finishes the install activity,
 * so declining leaves that screen entirely.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class InstallCancelListener implements DialogInterface.OnClickListener {

    private InstallFdqActivity activity;

    InstallCancelListener(InstallFdqActivity installFdqActivity) {
        this.activity = installFdqActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
