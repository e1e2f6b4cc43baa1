/*
 * Dialog button handler that opens ProfileV2Activity from the same-city screen. It ignores which
 * button was pressed and does not dismiss the dialog or finish the activity itself.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenProfileClickListener implements DialogInterface.OnClickListener {
    private SameCityV2Activity activity;
    
    OpenProfileClickListener(SameCityV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ProfileV2Activity.class);
        this.activity.startActivity(intent);
    }
}
