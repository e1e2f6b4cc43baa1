/*
 * Dismisses the guide tip overlay. It marks one guide key as done in Config when firstTipView is
 * visible and the other key otherwise, then hides tipView in both cases.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.Config;

final class GuideTipDismissClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	GuideTipDismissClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.firstTipView.getVisibility() == View.VISIBLE) {
			Config.setGuided(true, "_new_post_txt_time");
		} else {
			Config.setGuided(true, "_new post_pic_time");
		}
		activity.tipView.setVisibility(View.GONE);
	}

}
