/*
 * Closes the post options screen, calling clearPendingShare first while the activity is still
 * alive.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	
	CloseClickListener2(PostExtraInfoActivity activity) {
		this.activity = activity;
	}
	
	private PostExtraInfoActivity activity;

	@Override
	public final void onClick(View v) {
		activity.clearPendingShare();
		activity.finish();
	}

}
