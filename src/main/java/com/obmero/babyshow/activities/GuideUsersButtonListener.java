/*
 * Click handler that asks the content flow activity to show its guide users; it acts the same as
 * GuideUsersClickListener.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class GuideUsersButtonListener implements OnClickListener {
    private ContentFlowActivity activity;

    GuideUsersButtonListener(ContentFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showGuideUsers();
    }

}
