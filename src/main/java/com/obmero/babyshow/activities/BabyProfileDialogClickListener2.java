/*
 * Opens the activity's dialog number 1 for a given baby after hiding the keyboard, and hands the
 * baby and a text view to the activity through its fields.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.utils.TimerUtils;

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
		// The keyboard is hidden by a timer task scheduled with zero delay, not inline.
		TimerUtils.runTask(new HideKeyboardTimerTask(this, birthdayView), 0);
		// These fields are set before showDialog, so the dialog sees this click's baby and view
		// and not an earlier one.
		activity.babyProfile = baby;
		activity.dateView = nameView;
		activity.showDialog(1);
	}
}
