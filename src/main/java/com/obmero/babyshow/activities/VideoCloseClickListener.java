/*
 * Finishes the VideoActivity passed in when the view it listens on is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class VideoCloseClickListener implements View.OnClickListener {
	private VideoActivity activity;

	VideoCloseClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
