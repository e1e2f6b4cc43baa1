/*
 * Starts a screen for result with request code 202 when tapped. It opens the profile-input screen
 * when no user is logged in, and the phone-validation screen otherwise.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.reg.InputProfileV2Activity;
import com.obmero.babyshow.activities.reg.PhoneValidationActivity;

final class BindPhoneClickListener implements OnClickListener {
    private MoreActivity activity;

    BindPhoneClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches use the same request code, so the result handler cannot tell from the code
        // alone which screen returned.
        if(!Config.isLogin()){
            Intent intent = new Intent();
            intent.setClass(activity, InputProfileV2Activity.class);
            activity.startActivityForResult(intent, 202);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, PhoneValidationActivity.class);
        activity.startActivityForResult(intent, 202);
    }

}
