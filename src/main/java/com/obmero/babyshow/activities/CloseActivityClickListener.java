/*
 * Click handler that finishes the given MemorabiliaActivity; it sets no result.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {

    CloseActivityClickListener(MemorabiliaActivity activity) {
        this.activity = activity;
    }

    private MemorabiliaActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
