/*
 * Finishes the host page activity when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private HostPageActivity activity;

    CloseClickListener(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
