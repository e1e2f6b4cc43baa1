/*
 * Sends a tap to the login screen when no user is logged in, otherwise starts
 * ImageGlorifyStartActivity from the owning activity with an explicit intent.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.app.imageglorify.ImageGlorifyStartActivity;

final class ImageGlorifyClickListener implements View.OnClickListener {

    private AppActivity activity;

    ImageGlorifyClickListener(AppActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(!Config.isLogin())
            activity.goLoginActivity();
        else
            activity.startActivity(new Intent().setClass(activity, ImageGlorifyStartActivity.class));
    }
}
