/*
 * Click handler that closes the private-message editor by finishing its activity, whichever view
 * fired it.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrivateMsgCloseListener implements View.OnClickListener {

    private PrivateMsgEditActivity activity;

    PrivateMsgCloseListener(final PrivateMsgEditActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
