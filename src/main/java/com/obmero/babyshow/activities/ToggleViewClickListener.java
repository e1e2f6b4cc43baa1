/*
 * Click handler that switches the activity's add button between visible and gone. Any state other
 * than VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ToggleViewClickListener implements View.OnClickListener {

    ToggleViewClickListener(MemorabiliaActivity activity) {
        this.activity = activity;
    }

    private MemorabiliaActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.addButton.getVisibility() != View.VISIBLE) {
            activity.addButton.setVisibility(View.VISIBLE);
        } else {
            activity.addButton.setVisibility(View.GONE);
        }
    }
}
