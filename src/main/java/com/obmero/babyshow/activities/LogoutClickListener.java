/*
 * Forwards a click to the activity's showLogoutDialog; this listener does no logout work itself.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class LogoutClickListener implements OnClickListener {
    private MoreActivity activity;

    LogoutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutDialog();
    }

}
