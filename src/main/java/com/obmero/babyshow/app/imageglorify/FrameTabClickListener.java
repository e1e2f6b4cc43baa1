/*
 * Switches to the frame tab. It swaps the tab backgrounds, rebuilds currentBitmap as the
 * frame-free base the frame gallery works from, and shows the frame panel.
 */
package com.obmero.babyshow.app.imageglorify;

import android.view.View;

import com.obmero.babyshow.R;

final class FrameTabClickListener implements View.OnClickListener {
    private ImageGlorifyActivity activity;
    
    FrameTabClickListener(ImageGlorifyActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       // Acts only when switching tabs; tapping the frame tab while it is already open keeps the
       // current state.
       if (activity.framePanel.getVisibility() != View.VISIBLE) {
           activity.filterTabButton.setBackgroundResource(R.drawable.btn_effect_normal);
           activity.frameTabButton.setBackgroundResource(R.drawable.btn_frame_selected);
           
           if (activity.currentBitmap != null) {
               ImageGlorifyActivity.recycleBitmap(activity.currentBitmap);
           }
           activity.currentBitmap = null;
           // With no filter, the base is a copy of the original. If the original failed to load,
           // currentBitmap stays null.
           if (activity.selectedFilter == -1 && activity.originalBitmap != null) {
               activity.currentBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
           }
           else if (activity.selectedFilter != -1) {
               // Assumes filterCache holds a bitmap at selectedFilter. Copying it leaves the
               // cached filter result unchanged for the filter tab.
               activity.currentBitmap = activity.filterCache[activity.selectedFilter].copy(activity.filterCache[activity.selectedFilter].getConfig(), true);
           }
           
           activity.filterPanel.setVisibility(View.GONE);
           activity.framePanel.setVisibility(View.VISIBLE);
       }
    }
}
