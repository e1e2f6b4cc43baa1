/*
 * Checked-change listener that sets the shared Baby's gender to 2 when the button becomes checked;
 * unchecking leaves the gender untouched.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.model.Baby;

final class BabyGenderCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final Baby baby;
	
	BabyGenderCheckListener(Baby baby) {
		super();
		this.baby = baby;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			baby.setGender(2);
		}
	}
}
