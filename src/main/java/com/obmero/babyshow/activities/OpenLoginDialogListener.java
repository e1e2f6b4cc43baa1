/*
 * Dismisses its dialog, then starts LoginV2Activity for result under request code 201 with no
 * extras, the same steps as OpenLoginClickListener.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenLoginDialogListener implements DialogInterface.OnClickListener {
    private MoreActivity activity;

    OpenLoginDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, LoginV2Activity.class);
        activity.startActivityForResult(intent, 201);
    }

}
