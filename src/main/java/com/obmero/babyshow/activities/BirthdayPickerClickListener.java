/*
 * Prepares the shared state that BirthdayTimeSetListener reads, then opens the activity's dialog
 * with id 1 for one baby row.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.utils.TimerUtils;

/**
 * 宝宝生日设置
 * 
 */
final class BirthdayPickerClickListener implements OnClickListener {
	/**
	 * Package-private so that HideKeyboardTask can reach the activity through its parent listener.
	 */
	CompleteBabyProfileActivity activity;
	private final Baby baby;
	private final TextView timeView;
	private final TextView inputView;

	BirthdayPickerClickListener(CompleteBabyProfileActivity activity,
			Baby baby, TextView timeView, TextView inputView) {
		this.activity = activity;
		this.baby = baby;
		this.timeView = timeView;
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		try {
			TimerUtils.runTask(new HideKeyboardTask(this, inputView), 0);
			// selectedBaby and titleText must be set before the dialog opens, because the time-set
			// callback writes into them.
			activity.selectedBaby = baby;
			activity.titleText = timeView;
			activity.showDialog(1);
		} catch (Exception e) {
		}

	}
}
