/*
 * Checked-change handler for one date option on the add-profile screen. When this radio option
 * becomes checked, it relabels the date field with the birthday string, hides a second radio
 * button and tags a view with false.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmero.babyshow.R;

final class AddBabyProfileOptionListener implements CompoundButton.OnCheckedChangeListener {
	private AddBabyProfileActivity activity;
	private final TextView label;
	private final RadioButton radioButton;
	private final TextView tagView;
	
	AddBabyProfileOptionListener(AddBabyProfileActivity activity, TextView label, 
			RadioButton radioButton, TextView tagView) {
		this.activity = activity;
		this.label = label;
		this.radioButton = radioButton;
		this.tagView = tagView;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also fires this callback but is ignored, so the other option's listener alone
		// sets the state when it is picked.
		if (isChecked) {
			label.setText(activity.getString(R.string.label_baby_birthday));
		    radioButton.setVisibility(View.INVISIBLE);
		    tagView.setTag(false);
		}
	}

}
