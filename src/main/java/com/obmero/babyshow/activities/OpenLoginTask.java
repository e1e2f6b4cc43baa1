/*
 * Moves from the start activity to the login screen with a slide-from-right animation, then
 * finishes the start activity so back does not return to it.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;

import com.obmero.babyshow.R;

final class OpenLoginTask implements Runnable {
    private StartActivity activity;

    OpenLoginTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent redirect = new Intent();
        redirect.setClass(activity, LoginV2Activity.class);
        activity.startActivity(redirect);
        activity.overridePendingTransition(R.anim.custom_slide_in_right,
                R.anim.custom_slide_out_right);
        activity.finish();
    }
}
