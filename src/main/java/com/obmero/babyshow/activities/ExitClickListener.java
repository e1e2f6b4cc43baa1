/*
 * Click handler that finishes the given MemberProfileActivity without setting a result; it does
 * not itself save or delete anything.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

    ExitClickListener(MemberProfileActivity activity) {
        this.activity = activity;
    }

    private MemberProfileActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
