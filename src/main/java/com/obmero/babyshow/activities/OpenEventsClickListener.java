/*
 * Opens EventsActivity from the activity with an explicit intent and no extras. It uses
 * startActivity, so nothing comes back to onActivityResult.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenEventsClickListener implements OnClickListener {
    private MoreActivity activity;

    OpenEventsClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, EventsActivity.class);
        activity.startActivity(intent);
    }

}
