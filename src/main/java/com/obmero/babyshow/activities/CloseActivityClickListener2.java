/*
 * Click listener that finishes the activity it was built with, closing that screen on any click of
 * its view.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseActivityClickListener2 implements OnClickListener {
    private MoreActivity activity;

    CloseActivityClickListener2(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
