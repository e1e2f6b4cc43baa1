/*
 * When its button is checked, sets the label to the reset text from resources and hides the paired
 * radio button.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmero.babyshow.R;

final class ResetLabelCheckedListener implements OnCheckedChangeListener {

	private CompleteBabyProfileActivity activity;
	private final TextView label;
	private final RadioButton radio;

	ResetLabelCheckedListener(CompleteBabyProfileActivity activity,
			TextView label, RadioButton radio) {
		this.activity = activity;
		this.label = label;
		this.radio = radio;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			this.label.setText(this.activity.getString(R.string.reset_info_txt));
			// INVISIBLE rather than GONE keeps the button's space, so the row does not shift when
			// CustomLabelCheckedListener shows it again.
			this.radio.setVisibility(View.INVISIBLE);
		}

	}
}
