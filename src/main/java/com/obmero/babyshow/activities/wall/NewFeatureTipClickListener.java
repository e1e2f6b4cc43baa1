/*
 * Click handler that hides the flipper's new-feature notice view and records in Config that the
 * notice was seen.
 */
package com.obmero.babyshow.activities.wall;

import android.view.View;

import com.obmero.babyshow.Config;

final class NewFeatureTipClickListener implements View.OnClickListener {
	private WallFlipper flipper;

	NewFeatureTipClickListener(WallFlipper flipper) {
		this.flipper = flipper;
	}

	public final void onClick(View v) {
		flipper.noticeView.setVisibility(View.GONE);
		Config.setNoticedNewFeature(true);
	}
}
