/*
 * Indicator dot click handler. It reads the page index stored as the dot's tag, then both moves
 * the pager and marks that dot as selected.
 */
package com.obmero.babyshow.activities.wall;

import android.view.View;

final class IndicatorClickListener implements View.OnClickListener {

    private ThemeWallFlipper flipper;

    IndicatorClickListener(ThemeWallFlipper themeWallFlipper) {
	this.flipper = themeWallFlipper;
    }

    @Override
    public final void onClick(View v) {

	int tag = (Integer) v.getTag();
	ThemeWallFlipper.showPage(flipper, tag);
	ThemeWallFlipper.selectIndicator(flipper, tag);

    }

}
