/*
 * Click handler that closes its ActActivity by calling finish(), whichever view was clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class ActCloseListener implements OnClickListener {
    private ActActivity activity;

    ActCloseListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
