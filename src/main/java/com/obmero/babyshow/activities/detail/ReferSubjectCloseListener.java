/*
 * Click handler that closes the subject-forwarding screen by finishing its activity, whichever
 * view was clicked.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class ReferSubjectCloseListener implements View.OnClickListener {

    private ReferSubjectActivity activity;

    ReferSubjectCloseListener(final ReferSubjectActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
