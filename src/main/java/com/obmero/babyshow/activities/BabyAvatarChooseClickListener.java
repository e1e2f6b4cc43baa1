/*
 * Handles a tap on the avatar by hiding the keyboard from the name field, then either warning that
 * the network is unreachable or opening the photo chooser.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class BabyAvatarChooseClickListener implements View.OnClickListener {

    private BabyProfileActivity activity;

    BabyAvatarChooseClickListener(BabyProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
        // Without a connection only the short toast appears and the chooser stays closed.
        if(!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.avatar_net_unreachable), Toast.LENGTH_SHORT);
            return;
        } else {
            activity.photoTaker.showChoose(R.string.setting_baby_upload);
            return;
        }
    }
}
