/*
 * Click handler that switches the private-message editor back to tab 0 through the activity's
 * static selectTab helper.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrivateMsgPanelCloseListener implements View.OnClickListener {

    private PrivateMsgEditActivity activity;

    PrivateMsgPanelCloseListener(final PrivateMsgEditActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        PrivateMsgEditActivity.selectTab(activity, 0);
    }

}
