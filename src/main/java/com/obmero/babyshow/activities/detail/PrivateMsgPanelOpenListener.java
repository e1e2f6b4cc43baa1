/*
 * Click handler that switches the private-message editor to tab 1 through selectTab; the matching
 * close listener selects tab 0.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrivateMsgPanelOpenListener implements View.OnClickListener {

    private PrivateMsgEditActivity activity;

    PrivateMsgPanelOpenListener(final PrivateMsgEditActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        PrivateMsgEditActivity.selectTab(activity, 1);
    }

}
