/*
 * Dialog button handler that closes its dialog and opens BabyProfileActivity for the given baby,
 * with the hideDelete flag set.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class OpenBabyProfileListener implements DialogInterface.OnClickListener {

    private final String babyId;
    private MemorabiliaActivity activity;

    OpenBabyProfileListener(MemorabiliaActivity activity, String babyId) {
        this.activity = activity;
        this.babyId = babyId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent();
        intent.setClass(activity, BabyProfileActivity.class);

        Bundle bundle = new Bundle();
        // babyId arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException before the activity starts.
        bundle.putInt("babyId", Integer.valueOf(babyId));
        bundle.putBoolean("hideDelete", true);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
