package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Close button handler that simply finishes the host page activity.
 */
final class CloseClickListener implements View.OnClickListener {

    private HostPageActivity activity;

    CloseClickListener(HostPageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
