/*
 * Copies the text of a name field into a Baby model on every edit, so the model keeps the field's
 * current text without a separate save step.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.obmero.babyshow.model.Baby;

final class BabyNameWatcher3 implements TextWatcher {
	
	BabyNameWatcher3(final TextView nameView, final Baby baby) {
		this.nameView = nameView;
		this.baby = baby;
	}
	
	private final Baby baby;
	
	private final TextView nameView;

	@Override
	public void afterTextChanged(Editable s) {
		// Only the after-change callback acts; it reads the whole text from the bound view, not
		// just the changed part.
		String babyName = nameView.getText().toString();
		this.baby.setName(babyName);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//do nothing
	}

}
