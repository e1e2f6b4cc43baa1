/*
 * Mirrors the compound button's checked state into Config's pre-scan camera setting on every
 * change, keeping no state of its own.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

final class PreScanCameraCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    PreScanCameraCheckListener() {
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches together amount to Config.setPreScanCamera(isChecked).
        if(isChecked)
            Config.setPreScanCamera(true);
        else
        if(!isChecked)
            Config.setPreScanCamera(false);
    }
}
