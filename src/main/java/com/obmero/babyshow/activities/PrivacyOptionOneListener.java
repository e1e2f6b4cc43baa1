/*
 * Shows the public rule's description when the first option is checked; unchecking does nothing,
 * so the text comes from whichever option was checked last.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.R;

final class PrivacyOptionOneListener implements CompoundButton.OnCheckedChangeListener {

	PrivacyOptionOneListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}
	
	private PrivacySettingActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			this.activity.ruleDescView.setText(activity.getString(R.string.rule_public_desc));
		}
	}

}
