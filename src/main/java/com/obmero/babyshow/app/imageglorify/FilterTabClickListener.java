package com.obmero.babyshow.app.imageglorify;

import android.view.View;

import com.obmero.babyshow.R;

final class FilterTabClickListener implements View.OnClickListener {
    private ImageGlorifyActivity activity;
    
    FilterTabClickListener(ImageGlorifyActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       // Acts only when switching over from the frame panel; clicking while this tab is already
       // shown does nothing.
       if (activity.filterPanel.getVisibility() != View.VISIBLE) {
           activity.frameTabButton.setBackgroundResource(R.drawable.btn_frame_normal);
           activity.filterTabButton.setBackgroundResource(R.drawable.btn_effect_selected);
           
           activity.framePanel.setVisibility(View.GONE);
           activity.filterPanel.setVisibility(View.VISIBLE);
           
           // Leaving the frame tab drops the frame choice. The preview falls back to the original
           // or to the filter's cached result, the filtered image without a frame; currentBitmap
           // is recycled when the frame tab opens again.
           activity.selectedFrame = -1;
           if (activity.selectedFilter == -1) {
        	   if (activity.originalBitmap != null) {
        		   activity.previewView.setImageBitmap(activity.originalBitmap);
        	   }
           }
           else {
        	   activity.previewView.setImageBitmap(activity.filterCache[activity.selectedFilter]);
           }
           // Frame cache slots are recycled and nulled whenever the frame tab is left.
           activity.recycleFrameCache();
       }
    }
}
