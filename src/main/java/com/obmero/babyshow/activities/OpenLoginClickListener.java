/*
 * Dialog button listener that closes its dialog, then opens LoginV2Activity for result with
 * request code 201, so the outcome reaches the activity's result handler.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenLoginClickListener implements DialogInterface.OnClickListener {
    private MoreActivity activity;

    OpenLoginClickListener(MoreActivity activity) {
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
