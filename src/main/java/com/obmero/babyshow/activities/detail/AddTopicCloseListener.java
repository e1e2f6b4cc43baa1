/*
 * Click handler that closes the add-topic screen by finishing the activity it was given, whichever
 * view was clicked.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class AddTopicCloseListener implements View.OnClickListener {

    private AddTopicActivity activity;

    AddTopicCloseListener(final AddTopicActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
