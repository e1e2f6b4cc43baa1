/*
 * Text watcher that copies the whole content of nameView into the shared Baby's name after every
 * edit. Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.obmero.babyshow.model.Baby;

final class BabyNameWatcher2 implements TextWatcher {
	
	private final TextView nameView;
	private final Baby baby;

	BabyNameWatcher2(TextView nameView, Baby baby) {
		super();
		this.nameView = nameView;
		this.baby = baby;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The name is read from nameView rather than from the Editable argument, so the watcher
		// relies on being attached to that same view.
		String nameText = nameView.getText().toString();
		baby.setName(nameText);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
