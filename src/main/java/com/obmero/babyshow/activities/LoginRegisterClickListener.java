/*
 * Starts registration from the login screen. Without a network connection it only shows a toast;
 * otherwise it opens the profile-input screen and waits for its result.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.reg.InputProfileV2Activity;
import com.obmero.babyshow.utils.NetworkUtils;

final class LoginRegisterClickListener implements View.OnClickListener {

    private LoginV2Activity activity;

    LoginRegisterClickListener(LoginV2Activity loginV2Activity) {
        this.activity = loginV2Activity;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.hasConnection()) {
            this.activity.sendToastMessage("无可用网络，请检查你的网络设置", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, InputProfileV2Activity.class);
        // Request code 2 is the code that comes back with this screen's result.
        this.activity.startActivityForResult(intent, 2);
    }
}
