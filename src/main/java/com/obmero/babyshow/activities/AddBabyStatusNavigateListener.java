/*
 * Click handler that moves the add-status screen to another baby in babyList and records that
 * baby's id and displayed name.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.model.Baby;

import java.util.List;

final class AddBabyStatusNavigateListener implements View.OnClickListener {
	private AddBabyStatusActivity activity;
	private final int position;
	
	AddBabyStatusNavigateListener(AddBabyStatusActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		// A negative index means nothing is selected yet, so it starts from position - 1; for
		// example, position 3 picks list item 2.
		if (this.activity.selectedBabyIndex < 0) {
			this.activity.selectedBabyIndex = (this.position - 1);
		}
		List list = this.activity.babyList;
		// The post-decrement reads the current index and leaves it one lower, so each click steps
		// one entry toward the start of the list.
		Baby baby = (Baby) list.get(this.activity.selectedBabyIndex--);
		this.activity.babyId = String.valueOf(baby.getId());
		AddBabyStatusActivity.refreshBabyName(this.activity, baby);
	}

}
