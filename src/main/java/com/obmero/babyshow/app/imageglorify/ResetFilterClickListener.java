/*
 * Clears the filter choice and shows originalBitmap again when the reset button is tapped. The
 * frame choice, filterCache and filterBitmap are left as they are.
 */
package com.obmero.babyshow.app.imageglorify;

import android.view.View;

final class ResetFilterClickListener implements View.OnClickListener {
    private ImageGlorifyActivity activity;
    
    ResetFilterClickListener(ImageGlorifyActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.selectedFilter = -1;
    	if (activity.originalBitmap != null) {
    		activity.previewView.setImageBitmap(activity.originalBitmap);
    	}
    }
}
