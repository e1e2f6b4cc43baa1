/*
 * Writes the switch's checked state straight to Config.setUseFdq, so the setting is saved on every
 * toggle with no confirm step.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.obmero.babyshow.Config;

final class FdqCheckedChangeListener implements OnCheckedChangeListener {
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			Config.setUseFdq(true);
		} else {
			Config.setUseFdq(false);
		}
	}
}
