/*
 * Click handler that asks MemberProfileActivity to show its delete dialog instead of deleting the
 * member directly.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class MemberProfileClickListener implements View.OnClickListener {

    MemberProfileClickListener(MemberProfileActivity activity) {
        this.activity = activity;
    }

    private MemberProfileActivity activity;

    @Override
    public final void onClick(View v) {
        activity.showDeleteDialog();
    }
}
