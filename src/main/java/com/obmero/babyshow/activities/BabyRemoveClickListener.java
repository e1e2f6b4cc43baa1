/*
 * Removes a baby row, taking the Baby from the clicked view's tag.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.model.Baby;

/**
 * 删除萌娃
 * 
 */
final class BabyRemoveClickListener implements OnClickListener {
	private CompleteBabyProfileActivity activity;
	private final View babyView;

	BabyRemoveClickListener(CompleteBabyProfileActivity activity, View babyView) {
		this.activity = activity;
		this.babyView = babyView;
	}

	@Override
	public final void onClick(View v) {
		try {
			// A tag that is not a Baby throws ClassCastException, which the empty catch swallows.
			Baby baby = (Baby) v.getTag();

			if (baby != null) {
				int babyId = baby.getId();

				// Only a positive id goes through the confirm dialog; ids of zero or below are
				// removed from the layout and the list at once, with no prompt.
				if (babyId > 0) {
					CompleteBabyProfileActivity.showDeleteBabyDialog(
							activity, babyId, babyView, baby);
				} else {
					activity.babyListLayout.removeView(babyView);
					activity.babyList.remove(baby);
				}
			}
		} catch (Exception e) {
		}

	}
}
