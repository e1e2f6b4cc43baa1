/*
 * Checked-change handler for a gender radio button. When its button becomes checked, it copies
 * that button's label text into the Baby's gender.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.obmero.babyshow.model.Baby;

final class BabyGenderChoiceListener implements CompoundButton.OnCheckedChangeListener {
	private final Baby baby;
	private final RadioButton genderButton;
	
	BabyGenderChoiceListener(Baby baby, RadioButton genderButton) {
		this.baby = baby;
		this.genderButton = genderButton;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the checked event acts, so the previous button being unchecked leaves the gender as
		// it is.
		if (isChecked) {
			baby.setGender(genderButton.getText().toString());
		}
	}

}
