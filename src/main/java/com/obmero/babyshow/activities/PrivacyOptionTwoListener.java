/*
 * Shows the followed rule's description when the second option is checked; unchecking does
 * nothing, so the text comes from whichever option was checked last.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.R;

final class PrivacyOptionTwoListener implements CompoundButton.OnCheckedChangeListener {

	PrivacyOptionTwoListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}
	
	private PrivacySettingActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			this.activity.ruleDescView.setText(activity.getString(R.string.rule_followed_desc));
		}
	}

}
