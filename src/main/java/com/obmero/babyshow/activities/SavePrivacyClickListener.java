/*
 * Maps the checked radio button to a privacy rule code and saves it through SavePrivacyTask only
 * when it differs from the current rule.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;

final class SavePrivacyClickListener implements View.OnClickListener {

	SavePrivacyClickListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}
	
	PrivacySettingActivity activity;

	@Override
	public final void onClick(View v) {
		int buttonId = this.activity.ruleGroup.getCheckedRadioButtonId();
		switch (buttonId) {
		// Codes: option one is 0, option two is 1, option three is 9; if no button is checked, the
		// current followRule is kept.
		case R.id.rule_option_one:
			activity.pendingRule = 0;
			break;
		case R.id.rule_option_two:
			activity.pendingRule = 1;
			break;
		case R.id.rule_option_three:
			activity.pendingRule = 9;
			break;
		default:
			activity.pendingRule = activity.followRule;
			break;
		}
		// If the rule is unchanged, no request is sent, but the same success toast shows and the
		// screen closes.
		if (activity.pendingRule != activity.followRule) {
			new SavePrivacyTask(this).execute();
		} else {
			activity.sendToastMessage("修改权限成功", Toast.LENGTH_SHORT);
			activity.finish();
		}
	}

}
