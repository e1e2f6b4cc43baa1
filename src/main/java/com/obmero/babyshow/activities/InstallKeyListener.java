/*
 * Makes the Back key on the install prompt close both the dialog and the activity. Returning false
 * leaves the key event unconsumed, so default handling still runs.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class InstallKeyListener implements DialogInterface.OnKeyListener {

    private InstallFdqActivity activity;

    InstallKeyListener(InstallFdqActivity installFdqActivity) {
        this.activity = installFdqActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            this.activity.finish();
        }
        return false;
    }
}
