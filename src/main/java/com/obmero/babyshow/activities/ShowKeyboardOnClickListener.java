package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class ShowKeyboardOnClickListener implements View.OnClickListener {
	NewPostActivity activity;

	ShowKeyboardOnClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		// Each click runs the task once, at once, on a Timer thread of its own that ends after it.
		TimerUtils.runTask(new ShowKeyboardOnTask(this), 0);

	}

}
