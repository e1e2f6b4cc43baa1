/*
 * Click handler that closes the tag screen by finishing its activity, whichever view was clicked.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class TagCloseListener implements View.OnClickListener {

    private TagActivity activity;

    TagCloseListener(final TagActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
