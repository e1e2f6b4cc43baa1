/*
 * Click handler that sets the activity's add button to GONE, so the button also gives up its
 * layout space.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {

    HideViewClickListener(MemorabiliaActivity activity) {
        this.activity = activity;
    }

    private MemorabiliaActivity activity;

    @Override
    public final void onClick(View v) {
        activity.addButton.setVisibility(View.GONE);
    }
}
