package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class ShowKeyboardDelayClickListener implements View.OnClickListener {

	NewForumPost activity;

	ShowKeyboardDelayClickListener(final NewForumPost newForumPost) {
		activity = newForumPost;
	}

	@Override
	public final void onClick(final View v) {
		// Each click runs the task once, at once, on a Timer thread of its own that ends after it.
		TimerUtils.runTask(new ShowKeyboardDelayTask(this), 0);
	}

}
