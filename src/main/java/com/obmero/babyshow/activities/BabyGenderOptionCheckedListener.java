/*
 * Sets the baby's gender to the visible text of the bound radio button whenever that button turns
 * on; it behaves the same as BabyGenderCheckedListener.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;

import com.obmero.babyshow.model.Baby;

final class BabyGenderOptionCheckedListener implements OnCheckedChangeListener{
    
	private final Baby baby;
    private final RadioButton radio;
    
    BabyGenderOptionCheckedListener(Baby baby, RadioButton radio) {
        this.baby = baby;
        this.radio = radio;
    }
    
    @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// The false call made on uncheck is ignored, so it cannot overwrite the choice.
    	if(isChecked){
    		this.baby.setGender(radio.getText().toString());
    	}
	}
}
