/*
 * Click handler for the empty-hint button in BaseUserListActivity; it calls showGuideUsers, which
 * checks the network first.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class GuideUsersClickListener2 implements View.OnClickListener {
    private BaseUserListActivity activity;

    GuideUsersClickListener2(BaseUserListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.showGuideUsers();
    }
}
