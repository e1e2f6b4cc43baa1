/*
 * Click handler that switches the activity's camera_menu view between VISIBLE and INVISIBLE. Any
 * state other than VISIBLE, including GONE, becomes VISIBLE.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.R;

final class VideoPreviewToggleListener implements View.OnClickListener {
    private VideoPreviewActivity activity;

    VideoPreviewToggleListener(VideoPreviewActivity activity){
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
		View cameraMenu = this.activity.findViewById(R.id.camera_menu);
		if (cameraMenu.getVisibility() == View.VISIBLE) {
			cameraMenu.setVisibility(View.INVISIBLE);
		} else {
			cameraMenu.setVisibility(View.VISIBLE);
		}
	}
}
