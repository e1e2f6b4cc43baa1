/*
 * Click handler that opens the login screen when Config reports no login, and the cloud screen
 * otherwise.
 */
package com.obmero.babyshow.activities.wall;

import android.view.View;

import com.obmero.babyshow.Config;

final class LoginOrCloudClickListener implements View.OnClickListener {
	private WallFlipper flipper;
	
	LoginOrCloudClickListener(WallFlipper flipper) {
		this.flipper = flipper;
	}
	public final void onClick(View v) {
		if (Config.isLogin() == false) {
			flipper.goLoginActivity();
		} else {
			flipper.goCloudActivity();
		}
	}
}
