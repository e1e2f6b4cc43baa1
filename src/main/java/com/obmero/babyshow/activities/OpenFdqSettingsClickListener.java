/*
 * Click listener that launches FdqSettingActivity with an explicit, extra-free intent through
 * startActivity, so no result is expected.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenFdqSettingsClickListener implements OnClickListener {
    private MoreActivity activity;

    OpenFdqSettingsClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, FdqSettingActivity.class);
        activity.startActivity(intent);
    }

}
