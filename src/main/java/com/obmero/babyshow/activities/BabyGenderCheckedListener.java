/*
 * Copies the label text of a gender radio button into the baby's gender when that button becomes
 * checked.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;

import com.obmero.babyshow.model.Baby;

final class BabyGenderCheckedListener implements OnCheckedChangeListener{
    
    private final Baby baby;
    private final RadioButton radio;
    
    BabyGenderCheckedListener(Baby baby, RadioButton radio) {
        this.baby = baby;
        this.radio = radio;
    }
    
    @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also calls this listener, so only the button that turns on may write the
		// gender.
		if(isChecked){
	        this.baby.setGender(radio.getText().toString());
		}
	}
}
