/*
 * Forwards clicks on the private message view to the host page activity's privateMsgClick handler.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class PrivateMsgClickListener implements View.OnClickListener {

    private HostPageActivity activity;

    PrivateMsgClickListener(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.privateMsgClick(view);
    }
}
