/*
 * Adds or removes a baby's id in the activity's selected-id list and swaps the check icon to
 * match; the baby id comes from the tag view.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;

final class BabySelectClickListener implements View.OnClickListener {
	
	BabySelectClickListener(
			PostExtraInfoActivity activity,
			View tagView, 
			ImageView checkIcon) {
		this.activity = activity;
		this.tagView = tagView;
		this.checkIcon = checkIcon;
	}
	
	private PostExtraInfoActivity activity;
	
	private final View tagView;
	
	private final ImageView checkIcon; 

	@Override
	public final void onClick(View v) {
		// The tag must be an Integer: any other type throws ClassCastException, and a null tag
		// throws NullPointerException on unboxing.
		int babyId = (Integer) tagView.getTag();
		if (activity.babyIds.contains(babyId)) {
			checkIcon.setImageResource(R.drawable.hollow_circle);
			// Integer.valueOf makes this remove(Object); a plain int would call remove(int index)
			// and remove by position.
			activity.babyIds.remove(Integer.valueOf(babyId));
		} else {
			checkIcon.setImageResource(R.drawable.checked_circle);
			activity.babyIds.add(Integer.valueOf(babyId));
		}
	}
	
}
