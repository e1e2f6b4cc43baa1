package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

/**
 * Persists the checkbox state as the pre-scan-camera setting.
 */
final class PreScanCameraCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    PreScanCameraCheckListener() {
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Both branches together amount to Config.setPreScanCamera(flag).
        if(flag)
            Config.setPreScanCamera(true);
        else
        if(!flag)
            Config.setPreScanCamera(false);
    }
}
