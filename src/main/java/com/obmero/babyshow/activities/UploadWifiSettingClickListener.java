/*
 * Forwards a click to the activity's showUploadWifiDialog and does nothing else itself.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class UploadWifiSettingClickListener implements OnClickListener {
    private MoreActivity activity;

    UploadWifiSettingClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUploadWifiDialog();
    }

}
