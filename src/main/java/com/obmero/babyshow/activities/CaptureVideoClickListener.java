/*
 * Click listener that starts video capture on the NewPostActivity it was built with.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CaptureVideoClickListener implements View.OnClickListener {

	public CaptureVideoClickListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public final void onClick(final View v) {
		activity.captureVideo();
	}

}
