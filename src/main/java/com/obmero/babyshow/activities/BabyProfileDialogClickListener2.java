package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.model.Baby;

import java.util.Timer;
import java.util.TimerTask;

final class BabyProfileDialogClickListener2 implements View.OnClickListener {

	BabyProfileDialogClickListener2(AddBabyProfileActivity activity, Baby baby, TextView nameView,
			TextView birthdayView) {
		this.activity = activity;
		this.baby = baby;
		this.nameView = nameView;
		this.birthdayView = birthdayView;
	}

	private final Baby baby;

	private final TextView nameView, birthdayView;

	AddBabyProfileActivity activity;

	@Override
	public final void onClick(View v) {
		final Timer timer = new Timer();
		final TimerTask hideTask = new HideKeyboardTimerTask(this, birthdayView);
		// Keyboard hiding is scheduled on a Timer with zero delay, so it runs on the timer's
		// thread rather than inline.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					hideTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 0);
		// These activity fields are set before dialog 1 is shown. nameView, not birthdayView,
		// becomes dateView.
		activity.babyProfile = baby;
		activity.dateView = nameView;
		activity.showDialog(1);
	}
}
