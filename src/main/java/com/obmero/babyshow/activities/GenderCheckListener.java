/*
 * Sets the baby's gender to 2 when its button becomes checked. Unchecking leaves the gender
 * untouched, so this listener changes the value only on a check.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.model.Baby;

final class GenderCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final Baby baby;

	GenderCheckListener(Baby baby) {
		this.baby = baby;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked)
			baby.setGender(2);
	}
}
