/*
 * Text watcher that keeps ChooseLocationActivity's keyword equal to the search input's text after
 * every edit. Only afterTextChanged acts.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class LocationSearchWatcher implements TextWatcher {
	
	private ChooseLocationActivity activity;

	LocationSearchWatcher(ChooseLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword = activity.searchInput.getText().toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
