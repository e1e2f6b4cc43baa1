package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmero.babyshow.R;

/**
 * When its button is checked, switches the label to the custom-label hint from resources and shows
 * the paired radio button.
 */
final class CustomLabelCheckedListener implements OnCheckedChangeListener{
    
	private CompleteBabyProfileActivity activity;
	private final TextView label;
    private final RadioButton radio;
    
    CustomLabelCheckedListener(CompleteBabyProfileActivity activity, TextView label, RadioButton radio) {
    	this.activity = activity;
        this.label = label;
        this.radio = radio;
    }
    
    @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// Nothing happens on uncheck. ResetLabelCheckedListener does the reverse when its own
    	// button is checked.
    	if(isChecked){
	        this.label.setText(this.activity.getString(R.string.custom_label_hint_txt));
	        this.radio.setVisibility(View.VISIBLE);
    	}
	}
}
