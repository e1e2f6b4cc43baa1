/*
 * Opens the find-password screen from the login screen with an explicit intent. No result comes
 * back, because startActivity is used rather than startActivityForResult.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class FindPwdClickListener implements View.OnClickListener {

    private LoginV2Activity activity;

    FindPwdClickListener(LoginV2Activity loginV2Activity) {
        this.activity = loginV2Activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, FindPWDActivity.class);
        this.activity.startActivity(intent);
    }
}
