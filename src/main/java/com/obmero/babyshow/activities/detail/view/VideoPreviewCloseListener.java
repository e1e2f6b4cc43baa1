/*
 * Click handler that calls finish on its VideoPreviewActivity on every click, leaving that screen.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class VideoPreviewCloseListener implements View.OnClickListener {
    private VideoPreviewActivity activity;

    VideoPreviewCloseListener(VideoPreviewActivity activity){
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        this.activity.finish();
	}
}
