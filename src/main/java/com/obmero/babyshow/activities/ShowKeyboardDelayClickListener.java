package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;

final class ShowKeyboardDelayClickListener implements View.OnClickListener {

	NewForumPost activity;

	ShowKeyboardDelayClickListener(final NewForumPost newForumPost) {
		activity = newForumPost;
	}

	@Override
	public final void onClick(final View v) {
		// Each click makes a new Timer. Its task runs once, at once, on the timer's own thread.
		final Timer timer = new Timer();
		timer.schedule(new ShowKeyboardDelayTask(this), 0);
	}

}
