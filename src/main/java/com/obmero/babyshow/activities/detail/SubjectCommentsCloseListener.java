/*
 * Click handler that closes the subject comments screen by finishing its activity, whichever view
 * was clicked.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SubjectCommentsCloseListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsCloseListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
