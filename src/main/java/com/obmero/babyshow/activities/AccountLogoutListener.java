/*
 * Logs the user out on click by clearing the stored login flag and the session id, then opens the
 * login screen and finishes the account screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;

final class AccountLogoutListener implements OnClickListener {
    private AccountActivity activity;

    AccountLogoutListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both values are cleared before the login screen is started.
        Config.setLogin(false);
        Global.setSessionId(null);
        Intent intent = new Intent();
        intent.setClass(view.getContext(), LoginV2Activity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
