/*
 * Forwards clicks on the followers view to the host page activity's followerClick handler.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class FollowerClickListener2 implements View.OnClickListener {

    private HostPageActivity activity;

    FollowerClickListener2(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.followerClick(view);
    }
}
