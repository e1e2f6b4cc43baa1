/*
 * Forwards clicks on the following view to the host page activity's followingClick handler.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class FollowingClickListener2 implements View.OnClickListener {

    private HostPageActivity activity;

    FollowingClickListener2(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.followingClick(view);
    }
}
