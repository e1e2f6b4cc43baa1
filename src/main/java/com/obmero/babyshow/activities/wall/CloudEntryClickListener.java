/*
 * Cloud entry click on the theme wall. Login state is checked at click time, so a signed-out user
 * goes to login and a signed-in user goes to the cloud screen.
 */
package com.obmero.babyshow.activities.wall;

import android.view.View;

import com.obmero.babyshow.Config;

final class CloudEntryClickListener implements View.OnClickListener {

    private ThemeWallFlipper flipper;

    CloudEntryClickListener(ThemeWallFlipper themeWallFlipper) {
	this.flipper = themeWallFlipper;
    }

    @Override
    public final void onClick(View view) {
	if (!Config.isLogin()) {
	    flipper.goLoginActivity();
	} else {
	    this.flipper.goCloudActivity();
	}
    }

}
