package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Takes the place of the email dialog's own handler, so a button click no longer dismisses the
 * dialog: BindEmailDialogListener dismisses it once the email is bound.
 */
final class EmailAlertHandler extends Handler {
    private MoreActivity activity;
    private final DialogInterface dialog;

    EmailAlertHandler(MoreActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case DialogInterface.BUTTON_POSITIVE:
        case DialogInterface.BUTTON_NEGATIVE:
        case DialogInterface.BUTTON_NEUTRAL:
            ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
            break;
        default:
            break;
        }
    }
}
