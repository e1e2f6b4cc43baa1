/*
 * Removes one baby card from the add-baby screen: both its view and its Baby in the activity's
 * list.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.model.Baby;

final class BabyCardRemoveClickListener implements View.OnClickListener {
    private final View babyView;
	private AddBabyProfileActivity activity;


	BabyCardRemoveClickListener(AddBabyProfileActivity activity, View babyView) {
		this.activity = activity;
		this.babyView = babyView;
	}
	@Override
	public final void onClick(View v) {
		activity.babyContainer.removeView(babyView);
		// The Baby comes from the clicked view's tag, not from babyView, so the button must carry
		// it.
		Baby baby = (Baby) v.getTag();
		activity.babyList.remove(baby);
	}
}
