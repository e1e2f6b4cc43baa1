/*
 * Opens MemorabiliaActivity on a tap when Config reports a logged-in user, otherwise calls
 * goLoginActivity on the owning activity and starts nothing else.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;

final class MemorabiliaClickListener implements View.OnClickListener {

    private AppActivity activity;

    MemorabiliaClickListener(AppActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(!Config.isLogin()) {
            activity.goLoginActivity();
            return;
        } else {
            activity.startActivity((new Intent()).setClass(activity, MemorabiliaActivity.class));
            return;
        }
    }
}
