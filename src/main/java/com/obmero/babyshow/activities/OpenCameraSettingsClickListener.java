/*
 * Opens CameraSettingActivity with a plain explicit intent and no extras. It uses startActivity
 * rather than startActivityForResult, so no result is returned.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenCameraSettingsClickListener implements OnClickListener {
    private MoreActivity activity;

    OpenCameraSettingsClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CameraSettingActivity.class);
        activity.startActivity(intent);
    }

}
