/*
 * Clears the frame choice and shows currentBitmap, the frame-free base built when the frame tab
 * opened, in place of the framed preview.
 */
package com.obmero.babyshow.app.imageglorify;

import android.view.View;

final class ResetFrameClickListener implements View.OnClickListener {
    private ImageGlorifyActivity activity;
    
    ResetFrameClickListener(ImageGlorifyActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectedFrame = -1;
    	activity.previewView.setImageBitmap(activity.currentBitmap);
    }
}
