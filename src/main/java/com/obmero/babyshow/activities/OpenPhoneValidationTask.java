/*
 * Opens the phone validation screen from the start activity with the slide-from-right animation,
 * then finishes the start activity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.reg.PhoneValidationActivity;

final class OpenPhoneValidationTask implements Runnable {
    private StartActivity activity;

    OpenPhoneValidationTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent redirect = new Intent();
        // The redirect always carries the boolean extra exp_reg set to true.
        redirect.putExtra("exp_reg", true);
        redirect.setClass(activity, PhoneValidationActivity.class);
        activity.startActivity(redirect);
        activity.overridePendingTransition(R.anim.custom_slide_in_right,
                R.anim.custom_slide_out_right);
        activity.finish();
    }
}
